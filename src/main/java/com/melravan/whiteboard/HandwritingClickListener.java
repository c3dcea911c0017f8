/*
 * Opens the handwriting pen dialog, or on devices below Android 4.3 shows a long toast saying the
 * pen is not supported.
 */
package com.melravan.whiteboard;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

final class HandwritingClickListener implements View.OnClickListener {
    final DrawFragment2 fragment;

    HandwritingClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // JELLY_BEAN_MR2 is API level 18, which is Android 4.3.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Toast.makeText(fragment, "您的Android设备版本低于4.3,不支持手写笔", Toast.LENGTH_LONG).show();
        } else {
            fragment.showHandwritingDialog();
        }
    }
}
