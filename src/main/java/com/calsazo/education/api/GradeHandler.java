/*
 * Parses the grade list response into GradeMode and passes it to the presenter's listener. A toast
 * of the server's msg is shown when the server reports an error.
 */
package com.calsazo.education.api;


import com.calsazo.education.model.GradeMode;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class GradeHandler extends AsyncHttpResponseHandler {
    final TopicApi presenter;

    GradeHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String str = responseBody == null ? "" : new String(responseBody);
        GradeMode model = AccountApi.parseJson(str, GradeMode.class);
        if (model == null) {
            presenter.listener.onFailure(null);
            return;
        }
        // Success requires status 0 and a non-null result. A status-0 reply without a result still
        // counts as a failure and shows msg.
        if (model.status == 0 && model.result != null) {
            presenter.listener.onSuccess(model);
        } else {
            presenter.listener.onFailure(model);
            UiUtils.showToast(this.presenter.context2, model.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Transport errors pass null and show no toast.
        presenter.listener.onFailure(null);
    }
}
