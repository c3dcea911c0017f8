/*
 * Builds an AlertDialog through create(), which uses the themed constructor on API level 14 and
 * above and the default-theme constructor below it.
 */
package com.calsazo.education.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

public final class CompatAlertDialog extends AlertDialog {
    public static AlertDialog create(Context context) {
        return Build.VERSION.SDK_INT >= 14 ? new CompatAlertDialog(context) : new CompatAlertDialog(context, (byte) 0);
    }

    private CompatAlertDialog(Context context) {
        super(context, 3);
    }

    // The byte parameter only distinguishes the default-theme constructor.
    private CompatAlertDialog(Context context, byte unused) {
        super(context);
    }
}
