// Stand-in for the Weibo SDK (auth info, obfuscated name): the app key, redirect URL and scope of an authorization.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
