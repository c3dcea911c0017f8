/*
 * Parses the question list reply for ExerciseApi and passes the model to the listener only when it
 * parsed, has a non-null result and has status 0. Otherwise it shows the server's msg as a toast
 * when a model exists, and reports onFailure(null).
 */
package com.calsazo.education.api;

import com.calsazo.education.model.MyQuestionListModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MyQuestionListHandler extends AsyncHttpResponseHandler {
    final ExerciseApi owner;

    MyQuestionListHandler(ExerciseApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = "";
        if (responseBody != null) {
            json = new String(responseBody);
        }

        MyQuestionListModel myQuestionListModel = AccountApi.parseJson(json, MyQuestionListModel.class);

        if (myQuestionListModel != null && myQuestionListModel.result != null && myQuestionListModel.status == 0) {
            // if success
            if(owner.listener != null){
                owner.listener.onSuccess(myQuestionListModel);
            }
        } else {
            // With no parsed model there is no msg to show, so only the listener hears of the
            // failure.
            if (myQuestionListModel != null) {
                UiUtils.showToast(owner.context, myQuestionListModel.msg);
            }
            if (owner.listener != null) {
                owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        owner.listener.onFailure(null);
    }
}
