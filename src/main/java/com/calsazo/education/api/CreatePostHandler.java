/*
 * Parses the create-post reply with Gson and tells the listener whether status was 0. On an HTTP
 * error it hands the listener the raw error body as a JSONObject rather than a model.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.calsazo.education.model.CreatePostModel;
import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class CreatePostHandler extends AsyncHttpResponseHandler{
    final TopicApi presenter;

    CreatePostHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (this.presenter.listener != null) {
            try {
                // Any exception here, such as from a null body or malformed JSON, is only logged,
                // and the listener gets no callback.
                String str = new String(responseBody);
                CreatePostModel model = (new Gson()).fromJson(str, CreatePostModel.class);
                if (model.status == 0) {
                    presenter.listener.onSuccess(model);
                } else {
                    presenter.listener.onFailure(model);
                }
            } catch (Exception e) {
                // The exception is reduced to its string form under TopicApi's log tag.
                Logger.logDebug(TopicApi.TAG, e + "");
            }
        }

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A null body, or one that is not valid JSON, produces no listener callback.
        if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                    if(presenter.listener != null) {
                        presenter.listener.onFailure(jsonObject);
                    }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
