// Stand-in for the Weibo SDK (SSO handler, obfuscated name): authorization through the Weibo client, which
// answers "cancelled".
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.c;

public class a_2 {
    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** authorize */
    public void b(c listener) {
        listener.a();
    }

    /** authorizeCallBack: b() starts no activity, so no result belongs to this handler. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
