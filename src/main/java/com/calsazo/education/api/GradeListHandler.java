/*
 * Handles the grade-list reply for StudyTopicRequest.loadGradeList. The body is decoded with Gson
 * into a GradeWhole. A model with a non-null result gets the type given at construction and then
 * goes to the listener's onSuccess. Decode errors and failed HTTP requests call onFailure.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.GradeWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class GradeListHandler extends AsyncHttpResponseHandler {
    final StudyTopicRequest owner;
    final int type;
    GradeListHandler(StudyTopicRequest studyTopicRequest, int type) {
        this.owner = studyTopicRequest;
        this.type = type;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {

        String content = responseBody == null ? "" : new String(responseBody);
        if (owner.listener != null) {
            Gson gson = new Gson();
            try {
                GradeWhole whole = gson.fromJson(content, GradeWhole.class);
                // A null model or result, for example from an empty body, produces no callback at
                // all.
                if (whole != null && whole.result != null) {
                    whole.type = type;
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
        owner.listener.onFailure(null);
    }
}
