/*
 * Click handler that opens a ConfirmDialog with the HTML service-contact message and cancel and
 * dial buttons; CallConfirmListener, given this listener, does the dialing on confirm.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.widget.ConfirmDialog;

final class CallServiceClickListener implements View.OnClickListener {
    final StoreActivity activity;

    CallServiceClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConfirmDialog confirmdialog = new ConfirmDialog(activity, 1, "<p>如果出现问题，请联系示例应用</p>客服: <font color=#0091ff>400-000-0000</font>", "取消", "拨打", new CallConfirmListener(this));
        confirmdialog.show();
    }
}
