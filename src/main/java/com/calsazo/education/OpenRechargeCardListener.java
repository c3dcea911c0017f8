/*
 * Opens the recharge card screen from the recharge options with request code 10000, so its result
 * comes back to the owner under that code.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

final class OpenRechargeCardListener implements View.OnClickListener {
    final RechargeOptionActivity owner;

    OpenRechargeCardListener(RechargeOptionActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.owner, RechargeCardActivity.class);
        this.owner.startActivityForResult(intent, 10000);
    }
}
