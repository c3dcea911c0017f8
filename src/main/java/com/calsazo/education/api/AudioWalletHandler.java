/*
 * Handles the wallet list reply for WalletApi by parsing through AccountApi.parseJson into
 * AudioWalletModel. Only status 0 with a non-null result reaches onSuccess; a non-zero status, a
 * missing result, a parse failure or a transport failure each call onFailure with null.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.AudioWalletModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class AudioWalletHandler extends AsyncHttpResponseHandler {

    final WalletApi api;

    AudioWalletHandler(WalletApi apiClient) {
        api = apiClient;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        // Malformed JSON leaves the model null and is reported as a failure.
        String result = bytes == null ? "" : new String(bytes);
        AudioWalletModel model = AccountApi.parseJson(result, AudioWalletModel.class);
        // A reply with status 0 but no result counts as a failure, not an empty list.
        if(model != null && model.result != null && model.status == 0) { //成功
            if (api.listener != null) {
                api.listener.onSuccess(model);
            }
        } else {
             if (api.listener != null) {
                       api.listener.onFailure(null);
                }
        }

    }

    @Override
    public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        if (api.listener != null) {
            api.listener.onFailure(null);
        }
    }

}
