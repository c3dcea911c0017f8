/*
 * Handles the charge reply from BasePayClient.postPayRequest and starts the payment step for its
 * pay type. For type 1 it maps a PayModel and runs an AlipayTask on a new thread; for type 3 it
 * maps a WXPayModel and calls WxPayHelper.pay with the result's arg and orderNo. A nonzero server
 * status shows the server's msg as a toast. An unusable reply or an HTTP failure sends the Handler
 * an error message with a string resource, what 2 for type 1 and what 4 for type 3.
 */
package com.calsazo.education.api;

import android.os.Handler;
import android.os.Message;

import com.calsazo.education.R;
import com.calsazo.education.model.PayModel;
import com.calsazo.education.model.WXPayModel;
import com.calsazo.education.wxapi.WxPayHelper;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class PayResponseHandler extends AsyncHttpResponseHandler {
    final BasePayClient client;
    /**
     * Only 1 and 3 are handled on success; for any other value, onSuccess does nothing.
     */
    final int payType;
    final Handler handler;

    PayResponseHandler(BasePayClient client, int payType, Handler handler) {
        this.client = client;
        this.payType = payType;
        this.handler = handler;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        final String payloadString = body == null ? "" : new String(body);

        // 1: Alipay
        if (payType == 1) {
            PayModel payModel = AccountApi.parseJson(payloadString, PayModel.class);
            // A nonzero status only shows the toast, and the Handler gets no message in that case.
            if (payModel != null && payModel.status != 0) {
                UiUtils.showToast(client.context, payModel.msg);
            } else if (payModel != null && payModel.result != null) {
                AlipayTask aliTask = new AlipayTask(client, payModel.result, payModel, handler);
                // AlipayTask does its work off this thread and reports back to the Handler with
                // message what 1.
                Thread aliThread = new Thread(aliTask);
                aliThread.start();

            } else {
                final Message message = Message
                        .obtain(handler, 2, client.context.getString(R.string.invalid_response));
                handler.sendMessage(message);
            }
        // 3: WeChat Pay
        } else if (payType == 3) {
            WXPayModel wxPayModel = AccountApi.parseJson(payloadString, WXPayModel.class);
            if (wxPayModel != null && wxPayModel.status != 0) {
                UiUtils.showToast(client.context, wxPayModel.msg);
            } else if (wxPayModel != null && wxPayModel.result != null
                    && wxPayModel.status == 0) {

                WxPayHelper wxPayHelper = new WxPayHelper(client.payContext);
                wxPayHelper.pay(handler, wxPayModel.result.arg, wxPayModel.result.orderNo);
            } else {
                final Message message = Message
                        .obtain(handler, 4, client.context.getString(R.string.invalid_response));
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        if (client.listener != null) {
            client.listener.onFailure(error.toString());
        }

        // Type 3 maps to what 4, while type 1 and every other type map to what 2; for example,
        // payType 5 sends what 2.
        final int msgId;
        if (payType == 3) {
            msgId = 4;
        } else if (payType == 1) {
            msgId = 2;
        } else {
            msgId = 2;
        }
        final Message message = Message.obtain(handler, msgId, client.context.getString(R.string.request_fail_msg));
        handler.sendMessage(message);
    }
}
