/*
 * Parses the audio question reply with Gson into AudioRequestModel and forwards the whole model to
 * onSuccess when status is 0, or to onFailure otherwise. For a transport failure with code 401 or
 * 403, onFailure receives the int code; any other code gives it the throwable text, so the
 * listener must handle an Integer, a String and a model.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.AudioRequestModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class AudioQuestHandler extends AsyncHttpResponseHandler{

    final AudioApi api;

    AudioQuestHandler(AudioApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (api.listener != null) {
            try {
                String result = new String(bytes);
                Gson gson = new Gson();
                AudioRequestModel audioRequestModel = gson.fromJson(result, AudioRequestModel.class);
                if (audioRequestModel.status == 0) {
                    api.listener.onSuccess(audioRequestModel);
                } else {
                    api.listener.onFailure(audioRequestModel);
                }
            } catch (JsonSyntaxException e) {
                api.listener.onFailure(e.toString());
            } catch (Exception e) {
                // Exceptions other than JsonSyntaxException are only printed; the listener gets no
                // callback for them.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (api.listener != null) {
            if(i == 401 || i == 403){
                api.listener.onFailure(i);
            } else {
                // A null throwable becomes an empty string, so this branch never passes null.
                String errMsg = throwable == null? "" : throwable.toString();
                api.listener.onFailure(errMsg);
            }
        }
    }

}
