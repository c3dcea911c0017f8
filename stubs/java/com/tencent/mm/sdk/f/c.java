// Stand-in for the WeChat open SDK (API factory, obfuscated name): hands out the client API.
package com.tencent.mm.sdk.f;

import android.content.Context;

public final class c {
    private c() {
    }

    public static a_2 a(Context context, String appId) {
        return new a_2(context);
    }

    public static a_2 b(Context context, String appId) {
        return new a_2(context);
    }
}
