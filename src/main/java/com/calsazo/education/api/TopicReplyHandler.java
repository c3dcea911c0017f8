package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a study-topic reply (a thread page, or a created reply) into the given model; status "0"
 * goes to onSuccess, anything else to onFailure with the parsed model.
 */
final class TopicReplyHandler extends AsyncHttpResponseHandler {
    final BaseApiClient owner;
    final Class<?> modelType;

    TopicReplyHandler(BaseApiClient owner, Class<?> modelType) {
        this.owner = owner;
        this.modelType = modelType;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        if (owner.listener == null)
            return;
        String content = responseBody == null ? "" : new String(responseBody);
        try {
            Object model = new Gson().fromJson(content, modelType);
            if (model != null && "0".equals(new JSONObject(content).optString("status"))) {
                owner.listener.onSuccess(model);
            } else {
                owner.listener.onFailure(model);
            }
        } catch (JsonSyntaxException e) {
            owner.listener.onFailure(e.toString());
        } catch (JSONException e) {
            owner.listener.onFailure(e.toString());
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        if (owner.listener != null)
            owner.listener.onFailure(null);
    }
}
