/*
 * Reads the audio purchase reply with Gson into BuyModel. Status 0 sends the server msg string to
 * onSuccess, any other status sends the whole model to onFailure, and a parse or other exception
 * sends its text.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.BuyModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class BuyAudioHandler extends AsyncHttpResponseHandler {

    final AudioApi api;

    BuyAudioHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        String result = bytes == null ? "" : new String(bytes);
        if (api.listener != null) {
            Gson gson = new Gson();
            try {
                // Gson returns null for an empty body, which matches neither branch below, so no
                // callback follows.
                BuyModel model = gson.fromJson(result, BuyModel.class);
                if(model != null && model.status == 0) { //成功
                    api.listener.onSuccess(model.msg);
                } else if(model != null) {
                    api.listener.onFailure(model);
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                api.listener.onFailure(e.toString());
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (api.listener != null) {
            // Only the throwable text, or an empty string when it is null, is passed on; the
            // status code and body are dropped.
            String errMsg = throwable == null? "" : throwable.toString();
            api.listener.onFailure(errMsg);
        }
    }

}
