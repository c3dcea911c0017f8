/*
 * Handles the subject-list reply for StudyTopicRequest.loadSubjects by decoding the body with Gson
 * into a SubjectWhole. Only a model with a non-null result reaches the listener's onSuccess. A
 * null model or result, such as an empty body gives, produces no callback. A decode error calls
 * onFailure with the error's text.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SubjectWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SubjectListHandler2 extends AsyncHttpResponseHandler {
    final StudyTopicRequest owner;
    SubjectListHandler2(StudyTopicRequest studyTopicRequest) {
        this.owner = studyTopicRequest;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
        String content = responseBody == null ? "" : new String(responseBody);
        if (owner.listener != null) {
            Gson gson = new Gson();
            try {
                SubjectWhole whole = gson.fromJson(content, SubjectWhole.class);
                if (whole != null && whole.result != null) {
                    owner.listener.onSuccess(whole);
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure(e.toString());
            }
        }

    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
        // Network failures are ignored here.
    }
}
