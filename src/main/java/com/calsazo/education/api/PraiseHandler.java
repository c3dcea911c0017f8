/*
 * Handles a praise response for TopicApi. It parses the body into PraiseMode with
 * AccountApi.parseJson and reports success only for status 0 with a result, and every failure
 * reaches the listener, which is used without a null check.
 */
package com.calsazo.education.api;


import com.calsazo.education.model.PraiseMode;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class PraiseHandler extends AsyncHttpResponseHandler {
    final TopicApi owner;

    PraiseHandler(TopicApi owner2) {
        super();
        this.owner = owner2;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String jsonString;
        // A null body is parsed as an empty string, and a null model from parseJson is then
        // reported as onFailure(null).
        if (responseBody == null) {
            jsonString = "";
        } else {
            jsonString = new String(responseBody);
        }
        PraiseMode mode = AccountApi.parseJson(jsonString, PraiseMode.class);
        if (mode == null) {
            this.owner.listener.onFailure(null);
            return;
        }
        // A non-zero status or a missing result hands the model to onFailure and shows its msg as
        // a toast.
        if (mode.status == 0 && mode.result != null) {
            this.owner.listener.onSuccess(mode);
        } else {
            this.owner.listener.onFailure(mode);
            UiUtils.showToast(this.owner.context2, mode.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A transport failure always reports null, whatever the body holds.
        this.owner.listener.onFailure(null);
    }
}
