/*
 * Parses the knowledge response into KnowledgeModel and reports it to the presenter's listener.
 * Server errors also show the server's msg as a toast.
 */
package com.calsazo.education.api;


import com.calsazo.education.model.KnowledgeModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class KnowledgeHandler extends AsyncHttpResponseHandler{
    final TopicApi presenter;

    KnowledgeHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String str = responseBody == null ? "" : new String(responseBody);
        KnowledgeModel model = AccountApi.parseJson(str, KnowledgeModel.class);
        // A body that parses to nothing gives onFailure(null) without a toast, since there is no
        // msg to show.
        if (model == null) {
            presenter.listener.onFailure(null);
            return;
        }
        // Both status 0 and a non-null result are required for success.
        if (model.status == 0 && model.result != null) {
            presenter.listener.onSuccess(model);
        } else {
            presenter.listener.onFailure(model);
            UiUtils.showToast(this.presenter.context2,model.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Transport failures likewise give null.
        presenter.listener.onFailure(null);
    }
}
