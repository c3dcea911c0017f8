/*
 * Links a payment screen to a pay client. The constructor picks the BasePayClient for the PayType.
 * onActivityResult turns a returned order id into queryOrder, which attaches a
 * PaymentResultCallback to the client and asks it for the result. scheduleOrderQuery limits how
 * many delayed OrderStatusTask queries follow. retryCount and listener are shared with
 * PaymentResultCallback, which resets the count and notifies the listener.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.BasePayClient;
import com.calsazo.education.api.PayCallback;
import com.calsazo.education.api.RechargeApi;
import com.calsazo.education.api.VipApi;
import com.calsazo.education.api.VipChargeApi;
import com.calsazo.education.pay.PayType;

/**
 * Picks the pay client by PayType and queries order status, with limited retries; for the wallet it
 * also loads the recharge options and reports failed payments.
 */
public final class PaymentManager {

    /**
     * Receives start and result notifications from PaymentResultCallback; when it is null, those
     * notifications are skipped.
     */
    protected StatusCallback listener;

    /**
     * Stays null for a PayType the constructor does not match, and queryOrder then does nothing.
     */
    BasePayClient paymentService;

    /**
     * Counts scheduled queries; PaymentResultCallback sets it back to 0 on a 9000 reply.
     */
    int retryCount = 0;

    /** 最后一次查询时间 */
    long lastQueryTime = 0;

    public PaymentManager(Context context, PayType type) {
        // WALLET and COURSE_WARE both use RechargeApi, VIP uses VipChargeApi and XXB_MEMBER uses
        // VipApi.
        if (type == PayType.WALLET) {
            paymentService = new RechargeApi(context);
        } else if (type == PayType.VIP) {
            paymentService = new VipChargeApi(context);
        } else if (type == PayType.COURSE_WARE) {
            paymentService = new RechargeApi(context);
        } else if (type == PayType.XXB_MEMBER) {
            paymentService = new VipApi(context);
        }
        paymentService = paymentService;
    }

    /** Receives the recharge options requestOptions loads. */
    PayCallback callback;

    /** The wallet's manager (recharge orders of PayType.WALLET). */
    public PaymentManager(Context context) {
        this(context, PayType.WALLET);
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /** Loads the recharge options; the callback gets the RechargeOptionListModel, or the failure. */
    public void requestOptions() {
        // The cast needs a RechargeApi client, which only WALLET and COURSE_WARE managers hold,
        // and setCallback must be called first because both handlers use callback directly.
        RechargeApi api = (RechargeApi) paymentService;
        api.setListener(new ApiListener() {
            @Override
            public void onSuccess(Object data) {
                callback.onOptionsLoaded(data);
            }

            @Override
            public void onFailure(Object data) {
                callback.onOptionsLoadFailed(data);
            }
        });
        api.loadRechargeOptions();
    }

    /** Reports the order's payment as failed, with the pay SDK's status and description. */
    public void handlePayResult(String orderNo, String failedStatus, String failedDesc, int platform) {
        // Goes straight to the pay client; no retry or listener update happens here.
        paymentService.onPayFailed(orderNo, failedStatus, failedDesc, platform);
    }

    public void setListener(StatusCallback statusListener) {
        this.listener = statusListener;
    }

    public void onActivityResult(Context paramContext, int resultCode, Intent paramIntent) {
        // Only codes 20000 and 20001 with an intent carrying a non-empty order extra start a
        // query; 20000 maps to pay type 1 and 20001 to 3.
        if (((resultCode == 20000) || (resultCode == 20001)) && (paramIntent != null)) {
            String orderId = paramIntent.getStringExtra("order");
            if (!TextUtils.isEmpty(orderId)) {
                // 获取订单信息
                if ((resultCode == 20000)) {
                    queryOrder(paramContext, orderId, 1);
                } else if ((resultCode == 20001)) {
                    queryOrder(paramContext, orderId, 3);
                }
            }
        }
    }

    final void queryOrder(Context context, String orderId, int payType) {
        if (paymentService != null) {
            // The client's listener is replaced on each call, so only the latest query's callback
            // is attached; lastQueryTime records when the query was sent.
            paymentService.setListener(new PaymentResultCallback(this, context, orderId, payType));
            paymentService.onPayResult(orderId, payType);
            lastQueryTime = System.currentTimeMillis();
        }
    }

    // 最多重试三次, 每次延迟 3 秒后查询
    public void scheduleOrderQuery(Context context, String orderId, int payType) {
        // Trace from 0: calls one to three see 0, 1 and 2, and each starts a task; the fourth sees
        // 3, schedules nothing and resets the count to 0.
        if (retryCount++ >= 3) {
            retryCount = 0;
        } else {
            // The task gets 3000 as its single Long argument.
            new OrderStatusTask(this, context, orderId, payType).execute(new Long[]{Long.valueOf(3000)});
        }
    }

}
