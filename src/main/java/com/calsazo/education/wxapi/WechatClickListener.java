package com.calsazo.education.wxapi;

import android.content.Intent;
import android.view.View;

/** Chooses WeChat Pay (platform 3) on the recharge screen. */
final class WechatClickListener implements View.OnClickListener {
    final RechargePayActivity activity;
    final Intent intent;

    WechatClickListener(RechargePayActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The platform goes both into the shared intent and into payType. updatePayButton reads
        // only payType.
        intent.putExtra("platform", 3);
        activity.payType = 3;
        activity.wechatCheckIcon.setVisibility(View.VISIBLE);
        activity.alipayCheckIcon.setVisibility(View.GONE);
        OptionItemClickListener.updatePayButton(activity);
    }
}
