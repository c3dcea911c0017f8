// Stand-in for the WeChat open SDK (client API, obfuscated name): finds the WeChat client through the
// PackageManager; with no client installed nothing is sent. An installed client answers every share and
// every payment "cancelled", starting the app's wxapi entry activity with that response, as the client does.
package com.tencent.mm.sdk.f;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.h;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class a_2 implements IWXAPI {
    private static final String CLIENT_PACKAGE = "com.tencent.mm";
    private static final int TYPE_SEND_MESSAGE = 2;
    private static final int TYPE_PAY = 5;
    private static final int ERR_USER_CANCEL = -2;

    private final Context context;

    a_2(Context context) {
        this.context = context;
    }

    /** registerApp: registering needs the client. */
    public boolean a(String appId) {
        return registerApp(appId);
    }

    @Override
    public boolean registerApp(String appId) {
        return b();
    }

    @Override
    public boolean b() {
        try {
            context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The client's supported API level, taken from its version code; 0 without a client. */
    public int c() {
        try {
            return context.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** detach: nothing stays open with the client between calls. */
    public void a() {
    }

    /** sendReq for a share. */
    public boolean a(h req) {
        return answerCancelled(".wxapi.WXEntryActivity", TYPE_SEND_MESSAGE);
    }

    @Override
    public boolean sendReq(PayReq req) {
        return answerCancelled(".wxapi.WXPayEntryActivity", TYPE_PAY);
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(BaseResp.KEY_TYPE)) {
            return false;
        }
        handler.onResp(new com.tencent.mm.sdk.modelmsg.f(intent.getExtras()));
        return true;
    }

    private boolean answerCancelled(String entryActivity, int type) {
        if (!b()) {
            return false;
        }
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(pkg, pkg + entryActivity);
        intent.putExtra(BaseResp.KEY_TYPE, type);
        intent.putExtra(BaseResp.KEY_ERR_CODE, ERR_USER_CANCEL);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
