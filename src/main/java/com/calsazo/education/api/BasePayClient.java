/*
 * Base for payment clients. Subclasses supply the charge URL and the result callbacks, and the
 * shared methods post form requests through a new AsyncHttpClient each time, each wrapped in an
 * XXBHttpResponseHandler built on the client's context. postPayRequest routes the charge reply to
 * PayResponseHandler, which starts the payment step for the pay type and messages the caller's
 * Handler. The other posts report a failed order, query order status and send a tenpay success
 * notice to fixed endpoints.
 */
package com.calsazo.education.api;

import android.content.Context;
import android.os.Handler;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public abstract class BasePayClient extends BaseApiClient {

    /**
     * Same object as the inherited context; PayResponseHandler hands this one to WxPayHelper.
     */
    protected Context payContext;

    public BasePayClient(final Context context) {
        super(context);
        payContext = context;
    }

    protected abstract String getChargeUrl();

    public abstract void onPayResult(String json, int payType);

    public abstract void onPayFailed(String orderNo, String failedStatus, String failedDesc, int platform);

    /**
     * payType picks the branch in PayResponseHandler (only 1 and 3 start a payment), and handler
     * receives its result and error messages.
     */
    public final void postPayRequest(RequestParams params, int payType, Handler handler) {
        //TODO:统一处理日志和出错回调
        final PayResponseHandler payResponseHandler = new PayResponseHandler(this, payType, handler);
        final XXBHttpResponseHandler xbHttpResponseHandler = new XXBHttpResponseHandler(this.context, payResponseHandler);
        new AsyncHttpClient(false, 80, 443).post(null, getChargeUrl(), params, xbHttpResponseHandler, true);
    }

    protected final void reportPayFailure(String orderNo, String failedStatus, String failedDesc, int platform, boolean vipened, int vipValue) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderno", orderNo);
        requestParams.put("failedstatus", failedStatus);
        requestParams.put("faileddesc", failedDesc);
        requestParams.put("platform", platform);
        // The vip field is sent only when vipened is true, as the decimal text of vipValue; for
        // example, vipValue 3 sends "3".
        if (vipened) {
            requestParams.put("vip", String.valueOf(vipValue));
        }

        final ModelResponseHandler modelResponseHandler = new ModelResponseHandler(this);
        final XXBHttpResponseHandler xbHttpResponseHandler = new XXBHttpResponseHandler(this.context, modelResponseHandler);
        new AsyncHttpClient(false, 80, 443).post(null, "https://pay.service.example/payment/api/failed", requestParams, xbHttpResponseHandler, true);
    }

    protected final void queryOrderStatus(RequestParams params) {
        final ResultResponseHandler handler = new ResultResponseHandler(this);
        final XXBHttpResponseHandler httpHandler = new XXBHttpResponseHandler(this.context, handler);
        new AsyncHttpClient(false, 80, 443).post(null, "https://pay.service.example/payment/api/orderStatus", params, httpHandler, true);
    }

    protected final void notifyTenpaySuccess(RequestParams requestParams) {
        final StatusResponseHandler handler = new StatusResponseHandler(this);
        final XXBHttpResponseHandler xbHttpResponseHandler = new XXBHttpResponseHandler(this.context, handler);
        new AsyncHttpClient(false, 80, 443).post(null, "https://pay.service.example/payment/api/tenpay_success", requestParams, xbHttpResponseHandler, true);
    }
}
