/*
 * Confirming the recharge dialog opens RechargeOptionActivity for a result under the caller's
 * request code, so that caller's onActivityResult can recognise the recharge return; cancelling
 * does nothing.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Intent;

import com.calsazo.education.RechargeOptionActivity;
import com.calsazo.education.widget.ConfirmListener;

final class RechargeConfirmListener implements ConfirmListener {

    final Activity activity; final int requestCode;

    RechargeConfirmListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent(activity, RechargeOptionActivity.class);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public void onCancel() {}
}
