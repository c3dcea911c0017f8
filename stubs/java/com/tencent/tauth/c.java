// Stand-in for the QQ Connect SDK (entry point, obfuscated name): shares to QQ and Qzone. Without the QQ
// client installed the share fails with an error; an installed client answers "cancelled".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class c {
    private static final String CLIENT_PACKAGE = "com.tencent.mobileqq";

    private c() {
    }

    /** createInstance */
    public static c a(String appId, Context context) {
        return new c();
    }

    /** shareToQQ */
    public void a(Activity activity, Bundle params, b listener) {
        answer(activity, listener);
    }

    /** shareToQzone */
    public void b(Activity activity, Bundle params, b listener) {
        answer(activity, listener);
    }

    private static void answer(Activity activity, b listener) {
        try {
            activity.getPackageManager().getPackageInfo(CLIENT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.a(new d());
            return;
        }
        listener.a();
    }
}
