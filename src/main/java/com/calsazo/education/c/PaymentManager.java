package com.calsazo.education.c;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The VIP recharge's payment requests (names as that build calls them): the charge categories, the
 * check of a paid order (Alipay: order status; WeChat Pay: the success report) and the report of a
 * failed payment. The callback gets {errno, msg}: errno 0 only when the payment service says so (for
 * an order check: the order is paid).
 */
public final class PaymentManager {
    static final String PAY = "https://pay.edu-platform.example/payment/api/";

    final Context context;
    PayCallback callback;

    public PaymentManager(Context context) {
        this.context = context;
    }

    public void a(PayCallback callback) {
        this.callback = callback;
    }

    /** The charge categories. */
    public void a() {
        post("vip/chargecatelist", new RequestParams(), false);
    }

    /** Checks an Alipay order (payType "1"). */
    public void a(String orderNo, String payType) {
        RequestParams params = new RequestParams();
        params.put("orderno", orderNo);
        params.put("vip", "1");
        post("orderStatus", params, true);
    }

    /** Reports a WeChat Pay success (orderno, vip); the service accepts it only for a paid order. */
    public void b(RequestParams params) {
        post("tenpay_success", params, false);
    }

    /** Reports a failed payment: order, the SDK's status and description, platform, a VIP order or not. */
    public void a(String orderNo, String failedStatus, String failedDesc, int platform, boolean vip) {
        RequestParams params = new RequestParams();
        params.put("orderno", orderNo);
        params.put("failedstatus", failedStatus);
        params.put("faileddesc", failedDesc);
        params.put("platform", platform);
        if (vip) {
            params.put("vip", "1");
        }
        post("failed", params, false);
    }

    private void post(String path, RequestParams params, final boolean orderCheck) {
        JsonReply reply = new JsonReply(callback) {
            @Override
            String convert(String body) {
                JSONObject answer = new JSONObject();
                try {
                    JSONObject json = new JSONObject(body);
                    boolean ok = json.optInt("status", -1) == 0
                            && (!orderCheck || "9000".equals(json.optString("result")));
                    answer.put("errno", ok ? 0 : 1);
                    answer.put("msg", json.optString("msg"));
                } catch (JSONException e) {
                    return "{\"errno\":1}";
                }
                return answer.toString();
            }
        };
        new AsyncHttpClient(false, 80, 443).post(null, PAY + path, params, new XXBHttpResponseHandler(context, reply), true);
    }
}
