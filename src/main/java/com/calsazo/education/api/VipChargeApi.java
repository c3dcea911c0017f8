package com.calsazo.education.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * Pay client of the VIP recharge (PayType.VIP): the order for the chosen amount goes to the charge
 * URL; its status and failures are reported with "vip" 1 (the member orders of VipApi use 2).
 */
public class VipChargeApi extends BasePayClient {

    public VipChargeApi(Context context) {
        super(context);
    }

    @Override
    protected final String getChargeUrl() {
        return "https://pay.edu-platform.example/payment/api/charge";
    }

    @Override
    public final void onPayFailed(String orderNo, String failedStatus, String failedDesc, int platform) {
        super.reportPayFailure(orderNo, failedStatus, failedDesc, platform, true, 1);
    }

    /**
     * payType 1 (Alipay) asks for the order status, 3 (WeChat Pay) reports the WeChat success.
     */
    @Override
    public final void onPayResult(String orderNo, int payType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderno", orderNo);
        requestParams.put("vip", 1);
        if (payType == 1) {
            super.queryOrderStatus(requestParams);
        } else if (payType == 3) {
            super.notifyTenpaySuccess(requestParams);
        }
    }
}
