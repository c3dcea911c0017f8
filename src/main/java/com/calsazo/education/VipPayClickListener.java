/*
 * Pay button handler with two modes chosen by constructor. For VipPayActivity it opens
 * VipRechargeActivity with type "1" for a result with request code 1. For VipRechargePayFragment
 * it posts an order with the amount, contact name, phone and channel, sends the reply to the pay
 * activity's handler, and logs the choice; with no amount set, the click does nothing.
 */
package com.calsazo.education;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.util.Logger;
import com.loopj.android.http.RequestParams;

final class VipPayClickListener implements View.OnClickListener {
    final VipRechargePayFragment fragment;
    /** The older VIP pay screen, whose order is paid by a recharge (VipRechargeActivity, type "1"). */
    final VipPayActivity payActivity;

    VipPayClickListener(VipRechargePayFragment fragment) {
        this.fragment = fragment;
        this.payActivity = null;
    }

    VipPayClickListener(VipPayActivity activity) {
        this.fragment = null;
        this.payActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // payActivity is set only by the second constructor, so it alone decides the mode.
        if (payActivity != null) {
            Intent intent = new Intent(payActivity, VipRechargeActivity.class);
            intent.putExtra("type", "1");
            payActivity.startActivityForResult(intent, 1);
            return;
        }
        if (this.fragment.amount != null) {
            RequestParams params = new RequestParams();
            params.put("money", this.fragment.amount.toString());
            params.put("name", this.fragment.contactNameEdit.getText().toString());
            params.put("mobile", this.fragment.contactPhoneEdit.getText().toString());
            params.put("platform", this.fragment.payChannel);
            // The channel goes both into the request and as a separate argument to postPayRequest.
            this.fragment.orderPresenter.postPayRequest(params, this.fragment.payChannel, this.fragment.payActivity.handler);
            Logger.logError(this.fragment.pageName, "支付方式：" + this.fragment.payChannel + "\n充值金额：" + this.fragment.amount);
        }
    }
}
