/*
 * Client for the VIP and payment endpoints, built on BasePayClient. Each request method fills
 * RequestParams, wraps a handler from this package in an XXBHttpResponseHandler and posts it. Most
 * requests use a new AsyncHttpClient, while user VIP info goes through HttpUtil. The handlers read
 * the listener inherited from the base class when the response arrives and skip reporting while it
 * is null. Payment outcomes come back through onPayFailed and onPayResult, which hand off to
 * base-class reporting and order-status calls.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public class VipApi extends BasePayClient {


    public VipApi(Context context) {
        super(context);
    }

    static final String tag = VipApi.class.getSimpleName();

    /**
     * Fetches one page of charge order history at 20 rows per page, sending the page number as
     * "pageno". It posts without a connectivity check, and MemberHistoryHandler reports the
     * result.
     */
    public final void getChargeOrderDetailList(int pageNo) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("count", "20");
        requestParams.put("pageno", String.valueOf(pageNo));
        MemberHistoryHandler memberHistoryHandler = new MemberHistoryHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                memberHistoryHandler);
        // A fresh client is built for every call with the same flag and ports 80 and 443, and
        // nothing is shared between requests.
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
        asyncHttpClient.post(null, "https://pay.edu-platform.example/payment/api/vip/chargeOrderDetailList",
                requestParams, xxbHttpResponseHandler, true);
    }

    /**
     * Gives BasePayClient the charge endpoint address.
     */
    @Override
    public final String getChargeUrl() {
        return "https://pay.edu-platform.example/payment/api/charge";
    }

    /**
     * Sends the user id stored in AppPreferences. When offline it shows an error toast and calls
     * onFailure(null) at once, so the listener hears about offline and server failures alike.
     */
    public final void getUserVipInfo() {
        RequestParams requestParams = new RequestParams();
        String userId = AppPreferences.getUserId(super.context);
        requestParams.put("user_id", userId);
        MemberInfoHandler memberInfoHandler = new MemberInfoHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                memberInfoHandler);
        if (NetworkUtils.isNetworkConnected(super.context)) {
            HttpUtil.post(super.context, false, "http://webapi.edu-platform.example/api/user/getUserVipInfo",
                    requestParams, xxbHttpResponseHandler);
            return;
        } else {
            showErrorToast();
            if (super.listener != null) {
                super.listener.onFailure(null);
            }
        }
    }

    /**
     * Sends the sales code with the trade id under the key "id". It posts without a connectivity
     * check, and SalesCodeHandler reports the outcome with no toast.
     */
    public final void createSalesCode(String salesCode, String tradeId) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("salesCode", salesCode);
        requestParams.add("id", tradeId);
        SalesCodeHandler salesCodeHandler = new SalesCodeHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                salesCodeHandler);
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
        asyncHttpClient.post(null, "https://pay.edu-platform.example/payment/api/vip/createSalesCode",
                requestParams, xxbHttpResponseHandler, true);
    }

    /**
     * Requests the whole charge category list with no parameters. When offline it shows a toast
     * and calls onFailure(null) instead of posting.
     */
    public final void getChargeCategoryList() {
        RequestParams requestParams = new RequestParams();
        ChargeCategoriesHandler chargeCategoriesHandler = new ChargeCategoriesHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                chargeCategoriesHandler);
        if (NetworkUtils.isNetworkConnected(super.context)) {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
            asyncHttpClient.post(null, "https://pay.edu-platform.example/payment/api/vip/chargecatelist",
                    requestParams, xxbHttpResponseHandler, true);
            return;
        } else {
            showErrorToast();
            if (super.listener != null) {
                super.listener.onFailure(null);
            }
        }
    }

    /**
     * Requests one charge category by chargeCateId. Being offline is handled the same way as in
     * getChargeCategoryList.
     */
    public final void getChargeCategory(String chargeCateId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("chargeCateId", chargeCateId);
        ChargeCategoryDetailHandler chargeCategoryDetailHandler = new ChargeCategoryDetailHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                chargeCategoryDetailHandler);
        if (NetworkUtils.isNetworkConnected(super.context)) {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
            asyncHttpClient.post(null, "https://pay.edu-platform.example/payment/api/vip/getChargecate",
                    requestParams, xxbHttpResponseHandler, true);
            return;
        } else {
            showErrorToast();
            if (super.listener != null) {
                super.listener.onFailure(null);
            }
        }
    }

    /**
     * Forwards the failure to the base-class report with true and 2 as given. The 2 is the same
     * value onPayResult sends as "vip".
     */
    @Override
    public final void onPayFailed(String orderNo, String payId, String errCode, int chargeType) {
        super.reportPayFailure(orderNo, payId, errCode, chargeType, true, 2);
    }

    /**
     * Only result codes 1 and 3 trigger a request, both with the order number and vip set to 2.
     * Code 1 asks the base class to query the order status, and code 3 sends a tenpay success
     * notice. Any other code, such as 2, returns without doing anything.
     */
    @Override
    public final void onPayResult(String orderNo, int resultCode) {
        if (resultCode == 1) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("orderno", orderNo);
            requestParams.put("vip", 2);
            super.queryOrderStatus(requestParams);
            return;
        } else if (resultCode == 3) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("orderno", orderNo);
            requestParams.put("vip", 2);
            super.notifyTenpaySuccess(requestParams);
            return;
        }
    }

    /**
     * Requests one page of used products at 10 per page, handled by
     * ExerciseBookInMemberTimeHandler. Offline it calls onFailure(null) with no toast, unlike the
     * other methods with a connectivity check.
     */
    public final void getUseProductDetailList(int pageContentNum) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageno", String.valueOf(pageContentNum));
        requestParams.put("count", "10");
        ExerciseBookInMemberTimeHandler exerciseBookInMemberTimeHandler = new ExerciseBookInMemberTimeHandler(this);
        XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                exerciseBookInMemberTimeHandler);
        if (NetworkUtils.isNetworkConnected(super.context)) {
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
            asyncHttpClient.post(null, "https://pay.edu-platform.example/payment/api/vip/useProductDetailList",
                    requestParams, xxbHttpResponseHandler, true);
        } else if (super.listener != null) {
            super.listener.onFailure(null);
        }
    }

    /**
     * Sends the product id with index as its productType. The loading dialog is created and shown
     * only when loadingDialogShowed is true.
     */
    public final void useProduct(String productId, final int index, boolean loadingDialogShowed) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("productId", productId);
        requestParams.add("productType", String.valueOf(index));
        AnimatedLoadingDialog animatedLoadingDialog = null;
        if (loadingDialogShowed) {
            animatedLoadingDialog = new AnimatedLoadingDialog(super.context);
            animatedLoadingDialog.show();
        }
        // The handler is built before the connectivity check so it can carry the dialog and
        // dismiss it when the response comes back. The offline branch below dismisses it directly,
        // and the listener gets no callback there.
        UseProductHandler useProductHandler = new UseProductHandler(this, animatedLoadingDialog);
        if (NetworkUtils.isNetworkConnected(super.context)) {
            XXBHttpResponseHandler xxbHttpResponseHandler = new XXBHttpResponseHandler(super.context,
                    useProductHandler);
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient(false, 80, 443);
            asyncHttpClient.post(null, "https://pay.edu-platform.example/payment/api/vip/useProduct", requestParams,
                    xxbHttpResponseHandler, true);
        } else {
            if (animatedLoadingDialog != null) {
                animatedLoadingDialog.dismiss();
            }
            showErrorToast();
        }
    }
}
