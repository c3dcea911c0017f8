package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.android.app.a.b;
import com.alipay.android.app.a.c;
import com.calsazo.education.api.VipChargeApi;
import com.calsazo.education.c.PayCallback;
import com.calsazo.education.model.PayModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;

/**
 * Orders a VIP recharge of the typed amount on the chosen platform (VipRechargeActivity.payType: 1
 * Alipay, 3 WeChat Pay) and hands the pay SDK's answer back to the screen as its activity results:
 * 1002 a paid Alipay order, 1003 a paid WeChat Pay order, 1005 a failed one ("order", "err"). The
 * preset tab only marks a choice on the screen; the order is for the typed amount.
 */
final class RechargePresenter {
    final VipRechargeActivity activity;
    final PayCallback callback;

    /** The pay SDK's answers, with PayResponseHandler's codes (1 Alipay, 2 Alipay error, 3 WeChat Pay, 4 its error). */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent data = new Intent();
            if (msg.what == 1) {
                PayModel model = (PayModel) msg.obj;
                // A null payResult is parsed as "" rather than passed as null.
                b result = new c(model.payResult == null ? "" : model.payResult).a();
                data.putExtra("order", model.result.orderNo);
                // Only the result text "9000" counts as paid.
                if ("9000".equals(result.a)) {
                    // The screen's onActivityResult is called directly, with request code 0, as
                    // though a started screen had returned.
                    activity.onActivityResult(0, 1002, data);
                } else {
                    // err falls back to result.a when result.c is empty.
                    data.putExtra("err", TextUtils.isEmpty(result.c) ? result.a : result.c);
                    activity.onActivityResult(0, 1005, data);
                }
            } else if (msg.what == 3) {
                data = (Intent) msg.obj;
                // The WeChat Pay answer counts as paid only when its "err" extra is missing or
                // empty.
                activity.onActivityResult(0, TextUtils.isEmpty(data.getStringExtra("err")) ? 1003 : 1005, data);
            } else {
                // Codes 2 and 4: the error object is shown as text and passed to the callback.
                UiUtils.showToast((Context) activity, String.valueOf(msg.obj));
                callback.b(msg.obj);
            }
        }
    };

    RechargePresenter(VipRechargeActivity activity, PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** tab: the preset marked; amount (yuan), the parent's phone and email go with the order. */
    final void a(int tab, String amount, String phone, String email) {
        RequestParams params = new RequestParams();
        params.put("money", amount);
        params.put("mobile", phone);
        params.put("email", email);
        // platform and the payType given to postPayRequest are both read from the screen at call
        // time.
        params.put("platform", activity.payType);
        new VipChargeApi(activity).postPayRequest(params, activity.payType, handler);
    }
}
