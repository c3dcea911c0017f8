/*
 * Status callback for a VIP payment on VipRechargePayFragment: notifyStart opens VipLogActivity
 * with the stored intent, slides it in from the right and finishes the pay activity. notifyResult
 * hands the order id and result code to payResultHandler.scheduleOrderQuery.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;

final class VipPayCallback implements StatusCallback {
    final VipRechargePayFragment fragment;
    final Intent intent;

    VipPayCallback(VipRechargePayFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void notifyStart(Context activity) {
        // The stored intent is retargeted to VipLogActivity, so any extras already put on it go
        // along.
        this.intent.setClass(this.fragment.payActivity, VipLogActivity.class);
        this.fragment.startActivity(this.intent);
        this.fragment.payActivity.overridePendingTransition(R.anim.activity_slide_in_from_right,
                R.anim.activity_slide_out_to_left);
        this.fragment.payActivity.finish();
    }

    @Override
    public final void notifyResult(Context payActivity, String orderId, int resultCode) {
        this.fragment.payResultHandler.scheduleOrderQuery(payActivity, orderId, resultCode);
    }
}
