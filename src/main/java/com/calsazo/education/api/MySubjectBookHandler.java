/*
 * Handles the exercise list reply for ExerciseApi. A parsed MySubjectBookModel with status 0 goes
 * to the listener's onSuccess. Otherwise the server's msg is shown as a toast when the model
 * parsed, and the listener, if set, gets onFailure(null), as it does on a transport failure.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.MySubjectBookModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MySubjectBookHandler extends AsyncHttpResponseHandler {
    final ExerciseApi owner;

    MySubjectBookHandler(ExerciseApi owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = "";
        if (responseBody != null) {
            json = new String(responseBody);
        }

        MySubjectBookModel mySubjectBookModel = AccountApi.parseJson(json, MySubjectBookModel.class);

        // Only parsing and status are checked; the model's contents are left to the listener.
        if (mySubjectBookModel != null && mySubjectBookModel.status == 0) {
            // if success
            if(owner.listener != null){
                owner.listener.onSuccess(mySubjectBookModel);
            }
        } else {
            if (mySubjectBookModel != null) {
                UiUtils.showToast(owner.context, mySubjectBookModel.msg);
            }
            if (owner.listener != null) {
                owner.listener.onFailure(null);
            }
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers,
            byte[] responseBody, Throwable throwable) {
        if (owner.listener != null) {
            owner.listener.onFailure(null);
        }
    }
}
