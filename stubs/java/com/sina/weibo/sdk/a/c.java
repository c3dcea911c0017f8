// Stand-in for the Weibo SDK (auth listener, obfuscated name): result of an authorization.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
    /** onComplete */
    void a(Bundle values);

    /** onCancel */
    void a();

    /** onWeiboException */
    void a(com.sina.weibo.sdk.c.c e);
}
