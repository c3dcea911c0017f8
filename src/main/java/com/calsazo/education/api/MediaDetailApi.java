package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.model.AudioRequestModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.XXBHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Gets a media's detail for the user (type 1 an explanation): its price and whether the user has it
 * (is_pay), as the audio of an AudioRequestModel. showDialog shows a waiting dialog meanwhile. The
 * listener hears the media, or the server's message.
 */
public final class MediaDetailApi extends BaseApiClient {

    public MediaDetailApi(Context context) {
        super(context);
    }

    public final void getMediaDetail(String mediaId, int type, boolean showDialog) {
        // When offline there is only an error toast. No request is made, and the listener hears
        // nothing.
        if (!NetworkUtils.isNetworkConnected(context)) {
            showErrorToast();
            return;
        }
        // final so the handler can close it. It is null when no dialog was asked for.
        final AnimatedLoadingDialog dialog = showDialog ? new AnimatedLoadingDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        RequestParams params = new RequestParams();
        params.put("media_id", mediaId);
        params.put("type", String.valueOf(type));
        HttpUtil.post(context, false, "http://webapi.learnapp.example/api/media/detail", params,
                new XXBHttpResponseHandler(context, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int status, Header[] headers, byte[] bytes) {
                        // Closed before the listener check, so it is closed even when no one
                        // listens.
                        AnimatedLoadingDialog.dismissSafely(dialog);
                        AudioRequestModel model = AccountApi.parseJson(bytes == null ? "" : new String(bytes), AudioRequestModel.class);
                        // listener is read when the reply arrives, not when the request was made.
                        if (listener == null) {
                            return;
                        }
                        // Success needs status 0, a result and an audio object. Anything else is a
                        // failure.
                        if (model != null && model.status == 0 && model.result != null && model.result.audio != null) {
                            listener.onSuccess(model.result.audio);
                        } else {
                            // An unparseable body reports "". A refusal reports the server's msg,
                            // which may be null.
                            listener.onFailure(model == null ? "" : model.msg);
                        }
                    }

                    @Override
                    public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
                        AnimatedLoadingDialog.dismissSafely(dialog);
                        if (listener != null) {
                            // A transport error reports the exception text, or "" when there is
                            // none.
                            listener.onFailure(error == null ? "" : error.toString());
                        }
                    }
                }));
    }
}
