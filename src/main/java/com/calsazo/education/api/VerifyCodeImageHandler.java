/*
 * Turns a verification-code image reply into a VerifyCodeImageModel. On HTTP 200, the body bytes
 * are decoded as a Bitmap, and the token from AccountApi.getVerifyCodeToken(headers) is stored as
 * ciphered_code before onSuccess. Any other success status, and every HTTP failure, calls
 * onFailure with null.
 */
package com.calsazo.education.api;

import android.graphics.BitmapFactory;

import com.calsazo.education.model.VerifyCodeImageModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class VerifyCodeImageHandler extends AsyncHttpResponseHandler {
    final AccountApi api;

    VerifyCodeImageHandler(final AccountApi api) {
        this.api = api;
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final byte[] body) {

        Logger.logError("genVerifyCode",
                "statusCode : " + statusCode + " resoponse : " + new String(body));

        // A missing listener is thrown as a NullPointerException in both callbacks instead of
        // being skipped.
        if (api.listener == null)
            throw new NullPointerException("genVerifyCodeImage apiListener null");

        if(200 == statusCode){
            final VerifyCodeImageModel result = new VerifyCodeImageModel();

            // decodeByteArray returns null for bytes it cannot decode, and that null image still
            // goes to onSuccess.
            result.image = BitmapFactory.decodeByteArray(body, 0, body.length);

            result.ciphered_code = AccountApi.getVerifyCodeToken(headers);
            api.listener.onSuccess(result);
            return;
        }
        //TODO:统一出错，以后根据状态码统一处理
        api.listener.onFailure(null);

    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final byte[] body, final Throwable error) {
        //TODO:统一出错，以后根据状态码统一处理
        if (api.listener == null)
            throw new NullPointerException("genVerifyCodeImage apiListener null");

        api.listener.onFailure(null);
    }
}
