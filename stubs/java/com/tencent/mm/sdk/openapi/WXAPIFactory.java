// Stand-in for the WeChat open SDK (API factory): hands out the client API of com.tencent.mm.sdk.f.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return com.tencent.mm.sdk.f.c.a(context, appId);
    }
}
