package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.AnswerDetailOuterWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Parses a topic-with-replies page; status "0" goes to onSuccess, anything else to onFailure.
 */
final class AnswerDetailHandler extends AsyncHttpResponseHandler {
    final BaseApiClient owner;

    AnswerDetailHandler(BaseApiClient answerDetailRequest) {
        this.owner = answerDetailRequest;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        if (owner.listener == null)
            return;
        String content = responseBody == null ? "" : new String(responseBody);
        try {
            AnswerDetailOuterWhole whole = new Gson().fromJson(content, AnswerDetailOuterWhole.class);
            if (whole != null && "0".equals(whole.status)) {
                owner.listener.onSuccess(whole);
            } else {
                owner.listener.onFailure(whole);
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
