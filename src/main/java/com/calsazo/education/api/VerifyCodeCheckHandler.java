/*
 * Checks a verification-code reply by mapping it to a BaseModel. Status 0 passes the model to
 * onSuccess, another status passes the model itself to onFailure, and an unmappable body passes
 * the raw text. An HTTP failure passes the body text, or an empty string, to onFailure when a
 * listener is set.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.BaseModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class VerifyCodeCheckHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    VerifyCodeCheckHandler(final AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final byte[] body) {
        final String payloadString = body == null ? "" : new String(body);

        BaseModel baseModel = AccountApi.parseJson(payloadString, BaseModel.class);
        // Every reply body is logged at error level, whatever its status.
        Logger.logError("checkValidVerifyCode onSuccess", payloadString);
        //TODO:有待统一
        if (baseModel == null) {
            api.listener.onFailure(payloadString);
            return;
        }

        if (baseModel.status == 0) {
            api.listener.onSuccess(baseModel);
        } else {
            //TODO:服务器出错，怎么处理
            api.listener.onFailure(baseModel);
        }
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final byte[] body, final Throwable error) {
        final String payloadString = body == null ? "" : new String(body);

        //TODO:统一出错，以后根据状态码统一处理
        if (api.listener != null)
            api.listener.onFailure(payloadString);
    }
}
