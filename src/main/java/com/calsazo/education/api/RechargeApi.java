package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

/**
 * Pay client of the gold wallet: recharge options (the charge categories), recharge orders
 * (platform 1 Alipay, 3 WeChat Pay, or a recharge card), order status and failure reports.
 */
public class RechargeApi extends BasePayClient {

    public RechargeApi(Context context) {
        super(context);
    }

    @Override
    protected final String getChargeUrl() {
        return "https://pay.edu-platform.example/payment/api/charge";
    }

    /**
     * The options reach the listener as a RechargeOptionListModel.
     */
    public final void loadRechargeOptions() {
        if (NetworkUtils.isNetworkConnected(super.context)) {
            XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                    new RechargeOptionsHandler(this));
            new AsyncHttpClient(false, 80, 443).post(null, "https://pay.edu-platform.example/payment/api/vip/chargecatelist",
                    new RequestParams(), xxbHttpResponseHandler, true);
        } else {
            showErrorToast();
            if (super.listener != null) {
                super.listener.onFailure(null);
            }
        }
    }

    /**
     * Pays a recharge with a recharge card: the card number goes with the charge request; the
     * listener gets the BaseModel when the card is taken.
     */
    public final void redeemCard(String cardNumber) {
        RequestParams requestParams = new RequestParams();
        // The input shows the number in groups; the server gets the digits only.
        requestParams.put("charge_card", cardNumber.replace(" ", ""));
        if (NetworkUtils.isNetworkConnected(super.context)) {
            XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                    new ModelResponseHandler(this));
            new AsyncHttpClient(false, 80, 443).post(null, "https://pay.edu-platform.example/payment/api/charge",
                    requestParams, xxbHttpResponseHandler, true);
        } else {
            showErrorToast();
            if (super.listener != null) {
                super.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onPayFailed(String orderNo, String failedStatus, String failedDesc, int platform) {
        super.reportPayFailure(orderNo, failedStatus, failedDesc, platform, false, 0);
    }

    @Override
    public final void onPayResult(String orderNo, int payType) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderno", orderNo);
        if (payType == 1) {
            super.queryOrderStatus(requestParams);
        } else if (payType == 3) {
            super.notifyTenpaySuccess(requestParams);
        }
    }
}
