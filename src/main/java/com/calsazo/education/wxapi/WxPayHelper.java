/*
 * Entry point for a payment. pay stores the order JSON, gives the order number and result handler
 * to WXPayEntryActivity's static fields, and starts AccessTokenTask. That task leads to
 * PrepayIdTask, which ends by sending a request through api. The tasks read context and orderNo
 * and write timestamp, nonceStr and sign on this shared object, so a second pay before the chain
 * ends overwrites values the first chain still reads.
 */
package com.calsazo.education.wxapi;

import android.content.Context;
import android.os.Handler;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 封装了微信支付
 */
public final class WxPayHelper {

    IWXAPI api;
    String orderNo = null;

    Context context = null;

    long timestamp;
    String nonceStr;
    String sign;

    public WxPayHelper(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }
    
    public final void pay(Handler mHandler, String paybill, String orderno) {
        boolean paySupport = false;
        // When api.b() returns false, only a toast is shown and no task starts.
        if ( ! api.b()) {
            UiUtils.showToast(context, "您还没有安装微信，请安装微信客户端");
        } else {
            paySupport = true;
            UiUtils.showToast(context, "付款中...");
        }

        if (paySupport) {
            // paybill is the JSON text that PrepayIdTask parses and posts; orderno is the separate
            // value that the result activity reports back.
            this.orderNo = paybill;
            WXPayEntryActivity.lastOrderNo = orderno;
            WXPayEntryActivity.mHandler = mHandler;
            
            this.task = new AccessTokenTask(this, (byte) 0);
            // 访问微信access_token接口
            this.task.execute();
        }
    }

    public AccessTokenTask task;

    /**
     * 签名字符串
     * 
     * @param signParams
     *           需要签名的实体类
     * @return 签名结果
     */
    static String buildSignature(final List<NameValuePair> signParams) {
        // Joins the pairs as name=value separated by &, with values added as they are, and hashes
        // the result with CommonUtils.sha1; the pairs (a,1),(b,2) give a=1&b=2. At least one pair
        // is needed, because with an empty list the loop is skipped and get(0) throws
        // IndexOutOfBoundsException.
        final StringBuilder sb = new StringBuilder();
        int i;
        for (i = 0; i < signParams.size() - 1; i++) {
            sb.append(signParams.get(i).getName());
            sb.append('=');
            sb.append(signParams.get(i).getValue());
            sb.append('&');
        }
        sb.append(signParams.get(i).getName());
        sb.append('=');
        sb.append(signParams.get(i).getValue());

        final String sha1 = CommonUtils.sha1(sb.toString());
        return sha1;
    }
}
