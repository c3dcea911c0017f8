/*
 * Handles a bind request issued through TopicApi. The loading dialog is dismissed on the UI thread
 * through DismissOnSuccess or DismissOnFailure, then the body is parsed into BindModel with
 * AccountApi.parseJson and the result is reported to TopicApi's listener. The listener is not
 * null-checked.
 */
package com.calsazo.education.api;


import com.calsazo.education.model.BindModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class BindHandler2 extends AsyncHttpResponseHandler {
    final AnimatedLoadingDialog dialog;
    final TopicApi owner;

    BindHandler2(TopicApi owner2, AnimatedLoadingDialog animatedLoadingDialog) {
        super();
        this.owner = owner2;
        this.dialog = animatedLoadingDialog;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The dismissal is posted to the UI thread before parsing, so the dialog closes whatever
        // the result is.
        this.owner.runOnUiThread2(new DismissOnSuccess(this));
        String jsonString = responseBody == null ? "" : new String(responseBody);
        BindModel mode = AccountApi.parseJson(jsonString, BindModel.class);
        if (mode == null) {
            this.owner.listener.onFailure(null);
            return;
        }
        // Success needs status 0 and a non-null result url. Otherwise the model goes to onFailure
        // and its msg is shown as a toast.
        if (mode.status == 0 && mode.result != null && mode.result.url != null) {
            this.owner.listener.onSuccess(mode);
        } else {
            this.owner.listener.onFailure(mode);
            UiUtils.showToast(this.owner.context2, mode.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        this.owner.runOnUiThread2(new DismissOnFailure(this));
        // A transport failure closes the dialog and reports null.
        this.owner.listener.onFailure(null);
    }
}
