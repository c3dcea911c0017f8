/*
 * Parses the special-list reply for a set of media ids with Gson into AudioSpecialModel. It
 * forwards the model on status 0 and its msg on any other status. A JsonSyntaxException passes its
 * text to onFailure; other exceptions are printed and logged through Logger under the tag ex, with
 * no listener call.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.AudioSpecialModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SpecialListHandler extends AsyncHttpResponseHandler {

    final AudioApi api;

    SpecialListHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (api.listener != null) {
            try {
                String result = bytes == null ? "" : new String(bytes);
                Gson gson = new Gson();
                AudioSpecialModel audioSpecialModel = gson.fromJson(result, AudioSpecialModel.class);
                // A null model, as from an empty body, matches neither branch and produces no
                // callback.
                if (audioSpecialModel != null && audioSpecialModel.status == 0) {
                    api.listener.onSuccess(audioSpecialModel);
                } else if (audioSpecialModel != null) {
                    api.listener.onFailure(audioSpecialModel.msg);
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure(e.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("ex", e.toString());
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (api.listener != null) {
            // The status code and body are ignored; only the throwable text is passed, or an empty
            // string when it is null.
            String errMsg = throwable == null? "" : throwable.toString();
            api.listener.onFailure(errMsg);
        }
    }

}
