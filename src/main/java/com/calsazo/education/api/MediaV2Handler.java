/*
 * Handles a media response for AnswerRepository. It first dismisses the optional loading dialog,
 * then decodes the body into a MediaV2DataModel through AccountApi.parseJson. Status 0 is reported
 * as success with the model, and any other status as failure with the server's msg. An HTTP error
 * reports a localized network-error string taken from the owner's context.
 */
package com.calsazo.education.api;

import com.calsazo.education.R;
import com.calsazo.education.model.MediaV2DataModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class MediaV2Handler extends AsyncHttpResponseHandler {

    /**
     * When false, progressDialog is never touched.
     */
    final boolean showProgress;
    final AnswerRepository owner;
    final AnimatedLoadingDialog progressDialog;

    MediaV2Handler(final AnswerRepository answerRepository, boolean show, AnimatedLoadingDialog ld) {
        this.owner = answerRepository;
        this.showProgress = show;
        this.progressDialog = ld;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (showProgress) {
            // The dialog is dismissed before parsing, so it closes even when the body cannot be
            // decoded and no callback follows.
            progressDialog.dismiss();
        }
        String jsonResult = (bytes == null) ? "" : new String(bytes);

        MediaV2DataModel model = AccountApi.parseJson(jsonResult, MediaV2DataModel.class);
        // A null model, which results from an empty or malformed body, ends the call with no
        // listener callback.
        if (model == null) {
            return;
        }
        if (owner.listener != null) {
            if (model.status == 0) {

                owner.listener.onSuccess(model);
            } else {

                owner.listener.onFailure(model.msg);
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (showProgress) {
            progressDialog.dismiss();
        }
        if (owner.listener != null) {
            // Without a context there is no string to send, so no failure callback is made.
            if (owner.context != null) {
                owner.listener.onFailure(owner.context.getString(R.string.network_error_try_again));
            }
        }
    }
}
