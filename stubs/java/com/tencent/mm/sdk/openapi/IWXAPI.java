// Stand-in for the WeChat open SDK (client API): the calls the app makes on the WeChat client.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    boolean sendReq(PayReq req);

    /** Whether the WeChat client is installed. */
    boolean b();
}
