/*
 * Decodes an exercise-comment list into an ExerciseEvaluateModel and reports it to the owning
 * ExerciseCommentService's listener. Status 0 is success. Any other status shows the server's msg
 * as a toast and reports onFailure(null), and malformed JSON or an HTTP error reports
 * onFailure(null) as well. Nothing happens when no listener is set.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.ExerciseEvaluateModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ExerciseCommentsHandler extends AsyncHttpResponseHandler {
    final ExerciseCommentService owner;

    ExerciseCommentsHandler(ExerciseCommentService exerciseCommentService) {
        this.owner = exerciseCommentService;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(this.owner.listener != null) {
            ExerciseEvaluateModel m;
            String jsonResult = responseBody == null ? "" : new String(responseBody);
            Gson gson = new Gson();
            try {
                // An empty body makes Gson return null, which falls into the failure branch below
                // without a toast.
                m = gson.fromJson(jsonResult, ExerciseEvaluateModel.class);
            } catch (JsonSyntaxException e) {
                this.owner.listener.onFailure(null);
                return;
            }

            if(m != null && m.status == 0) {
                this.owner.listener.onSuccess(m);
            } else {
                // The toast needs a decoded model to take msg from; a null model just fails
                // without one.
                if(m != null) {
                    UiUtils.showToast(this.owner.serviceContext, m.msg);
                }

                this.owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if(this.owner.listener != null) {
            this.owner.listener.onFailure(null);
        }
    }
}
