package com.calsazo.education.wxapi;

import android.content.Intent;
import android.view.View;

/** Chooses Alipay (platform 1) on the recharge screen. */
final class AlipayClickListener implements View.OnClickListener {
    final RechargePayActivity activity;
    final Intent intent;

    AlipayClickListener(RechargePayActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The platform goes both into the shared intent and into payType. updatePayButton reads
        // only payType.
        intent.putExtra("platform", 1);
        activity.payType = 1;
        activity.alipayCheckIcon.setVisibility(View.VISIBLE);
        activity.wechatCheckIcon.setVisibility(View.GONE);
        OptionItemClickListener.updatePayButton(activity);
    }
}
