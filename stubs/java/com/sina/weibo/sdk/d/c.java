// Stand-in for the Weibo SDK (statuses API, obfuscated name): posting a status is never sent; the listener
// gets the error.
package com.sina.weibo.sdk.d;

import android.content.Context;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.net.h;

public class c {
    private final b token;

    public c(Context context, String appKey, b token) {
        this.token = token;
    }

    /** update: post a text status */
    public void a(String text, h listener) {
        listener.a(new com.sina.weibo.sdk.c.c(token != null && token.a() ? "status not posted" : "not authorized"));
    }
}
