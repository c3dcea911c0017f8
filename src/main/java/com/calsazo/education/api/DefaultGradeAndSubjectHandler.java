/*
 * Parses the default grade-and-subject response and reports it to the listener. A server-side
 * error also shows the server's msg as a toast.
 */
package com.calsazo.education.api;


import com.calsazo.education.model.DefaultGradeAndSubjectMode;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class DefaultGradeAndSubjectHandler  extends AsyncHttpResponseHandler {
    final TopicApi presenter;

    DefaultGradeAndSubjectHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String str = responseBody == null ? "" : new String(responseBody);
        DefaultGradeAndSubjectMode model = AccountApi.parseJson(str, DefaultGradeAndSubjectMode.class);
        // There are three outcomes: no model gives onFailure(null), status 0 with a result gives
        // onSuccess, and anything else gives onFailure with the model plus a toast.
        if (model == null) {
            presenter.listener.onFailure(null);
        } else if (model.status == 0 && model.result != null) {
            presenter.listener.onSuccess(model);
        } else {
            presenter.listener.onFailure(model);
            UiUtils.showToast(this.presenter.context2,model.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Transport errors show no toast and pass null.
        presenter.listener.onFailure(null);
    }
}
