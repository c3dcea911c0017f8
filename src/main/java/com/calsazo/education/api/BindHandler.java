/*
 * Turns the bind response into a BindModel and reports it to the presenter's listener. Only a
 * response with status 0 whose result carries a url counts as success; any other reply is a
 * failure.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.model.BindModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class BindHandler extends AsyncHttpResponseHandler {
    final TopicApi presenter;

    BindHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String str = responseBody == null ? "" : new String(responseBody);
        // When parsing yields null, the listener gets onFailure(null) and no toast is shown, since
        // there is no msg to display.
        BindModel model = AccountApi.parseJson(str, BindModel.class);
        if (model == null) {
            this.presenter.listener.onFailure(null);
            return;
        }
        // All three checks are needed: a status-0 reply whose result or url is null still takes
        // the failure branch.
        if (model.status == 0 && model.result != null && model.result.url != null) {
            this.presenter.listener.onSuccess(model);
        } else {

            this.presenter.listener.onFailure(model);

            // The server's msg is shown only after the listener has been told of the failure.
            UiUtils.showToast((Context) this.presenter.context2, model.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
// Transport errors carry no model, so the listener receives null.
this.presenter.listener.onFailure(null);
    }
}
