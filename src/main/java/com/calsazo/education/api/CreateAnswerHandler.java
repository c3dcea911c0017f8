package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.CreatePostData;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses a reply-created response; status "0" goes to onSuccess, anything else (with its msg) to
 * onFailure.
 */
final class CreateAnswerHandler extends AsyncHttpResponseHandler {
    final AnswerRequest owner;

    CreateAnswerHandler(AnswerRequest answerRequest) {
        this.owner = answerRequest;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        if (owner.listener == null)
            return;
        String content = responseBody == null ? "" : new String(responseBody);
        try {
            CreatePostData data = new Gson().fromJson(content, CreatePostData.class);
            if (data != null && "0".equals(data.status)) {
                owner.listener.onSuccess(data);
            } else {
                owner.listener.onFailure(data);
            }
        } catch (JsonSyntaxException e) {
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
