// Stand-in for the Weibo SDK (OAuth2 access token, obfuscated name): a token read from an authorization bundle.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
    private String uid;
    private String token;
    private String refreshToken;
    private long expiresTime;

    /** parseAccessToken: the bundle's "expires_in" is in seconds from now. */
    public static b a(Bundle bundle) {
        b t = new b();
        t.uid = bundle.getString("uid");
        t.token = bundle.getString("access_token");
        t.refreshToken = bundle.getString("refresh_token");
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            t.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        }
        return t;
    }

    /** isSessionValid */
    public boolean a() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    /** uid */
    public String b() {
        return uid;
    }

    /** access token */
    public String c() {
        return token;
    }

    /** refresh token */
    public String d() {
        return refreshToken;
    }

    /** expiry time in milliseconds */
    public long e() {
        return expiresTime;
    }
}
