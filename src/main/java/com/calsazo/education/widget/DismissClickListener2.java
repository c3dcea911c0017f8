/*
 * Click listener that dismisses the ShareDialog it holds; ShareDialog attaches it to its cancel
 * button.
 */
package com.calsazo.education.widget;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    final ShareDialog dialog;

    DismissClickListener2(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
