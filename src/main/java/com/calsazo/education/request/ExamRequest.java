package com.calsazo.education.request;

import android.content.Context;

import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;

/**
 * Before an explanation is rated: checks with the server that the session is still logged in.
 */
public final class ExamRequest {

    private final AccountApi api;

    public ExamRequest(Context context) {
        api = new AccountApi(context);
    }

    public void setCallback(ApiListener callback) {
        api.setListener(callback);
    }

    public void submit() {
        // Only isLogin is sent; the callback given to setCallback hears its answer.
        api.isLogin();
    }
}
