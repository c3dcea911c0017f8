/*
 * Parses the grade-id response and forwards it to the listener. A parsed model with status 0 and a
 * result is a success; anything else is a failure, with no toast.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.GradeIdMode;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class GradeIdHandler extends AsyncHttpResponseHandler {
    final TopicApi presenter;

    GradeIdHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String str = responseBody == null ? "" : new String(responseBody);
        GradeIdMode model = AccountApi.parseJson(str, GradeIdMode.class);
        // A null model is passed to onFailure as is, so listeners must accept null.
        if (model != null && model.status == 0 && model.result != null) {
            presenter.listener.onSuccess(model);
        } else {
            presenter.listener.onFailure(model);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        presenter.listener.onFailure(null);
    }
}
