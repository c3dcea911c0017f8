package com.calsazo.education.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.android.app.a.b;
import com.alipay.android.app.a.c;
import com.calsazo.education.PaymentManager;
import com.calsazo.education.model.PayModel;
import com.calsazo.util.UiUtils;

import java.lang.ref.WeakReference;

/**
 * The pay SDK's answers for RechargePayActivity (codes as PayResponseHandler sends them): 1 the
 * Alipay result, 2 an Alipay error, 3 the WeChat Pay result (an Intent with "order" and "err"), 4 a
 * WeChat Pay error. A paid order ("9000"/"8000", or no WeChat error) goes back to the caller with
 * result code 1003 and the order; any other result is reported as a failure of the order.
 */
public final class PayHandler extends Handler {
    public final RechargePayActivity activity;
    /**
     * Held weakly, so a pending message does not keep a finished activity alive. Messages arriving
     * after the activity is collected are dropped.
     */
    private final WeakReference<RechargePayActivity> activityRef;

    PayHandler(RechargePayActivity activity, RechargePayActivity owner) {
        this.activity = activity;
        this.activityRef = new WeakReference<RechargePayActivity>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        RechargePayActivity owner = activityRef.get();
        if (owner == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                PayModel payModel = (PayModel) msg.obj;
                // A null payResult is parsed as empty text rather than passed as null.
                b result = new c(payModel.payResult == null ? "" : payModel.payResult).a();
                if ("9000".equals(result.a) || "8000".equals(result.a)) {
                    paid(owner, payModel.result.orderNo);
                } else {
                    // Platform 1 here and 3 below match the payType values set by the platform
                    // click listeners.
                    failed(owner, payModel.result.orderNo, result.a, result.c, 1);
                }
                break;
            case 3:
                Intent intent = (Intent) msg.obj;
                String err = intent.getStringExtra("err");
                // A missing or empty err counts as paid.
                if (TextUtils.isEmpty(err)) {
                    paid(owner, intent.getStringExtra("order"));
                } else {
                    // The WeChat error text is reported both as the status and as the description.
                    failed(owner, intent.getStringExtra("order"), err, err, 3);
                }
                break;
            case 2:
            case 4:
                // msg.obj must not be null for these codes.
                UiUtils.showToast((Context) owner, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private static void paid(RechargePayActivity owner, String orderNo) {
        Intent data = new Intent();
        data.putExtra("order", orderNo);
        // The caller reads the order number from the "order" extra.
        owner.setResult(1003, data);
        owner.finish();
    }

    private static void failed(RechargePayActivity owner, String orderNo, String status, String desc, int platform) {
        UiUtils.showToast((Context) owner, TextUtils.isEmpty(desc) ? "支付失败" : "支付失败：" + desc);
        // Without an order number, a failure is only shown and not reported further.
        if (!TextUtils.isEmpty(orderNo)) {
            new PaymentManager(owner).handlePayResult(orderNo, status, desc, platform);
        }
    }
}
