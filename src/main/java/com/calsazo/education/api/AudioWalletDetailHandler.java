/*
 * Handles the monthly wallet-detail reply for WalletApi by parsing through AccountApi.parseJson
 * into AudioWalletDetailModel. On status 0 with a result, it stamps the group position given at
 * request time onto the model before passing it to onSuccess. Every failure calls onFailure(null),
 * so the listener gets no error text.
 */
package com.calsazo.education.api;

import com.calsazo.education.model.AudioWalletDetailModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class AudioWalletDetailHandler extends AsyncHttpResponseHandler {

    final WalletApi api;
    /**
     * Carried from getAudioWalletDetail so the reply can be matched to the group it was requested
     * for.
     */
    final int groupPosition;

    AudioWalletDetailHandler(WalletApi apiClient, int groupPosition) {
        api = apiClient;
        this.groupPosition = groupPosition;
    };

    @Override
    public final void onSuccess(int i, Header[] headers, byte[] bytes) {
        // A null body becomes an empty string, so the parser never receives null.
        String result = bytes == null ? "" : new String(bytes);
        AudioWalletDetailModel detailModel = AccountApi.parseJson(result, AudioWalletDetailModel.class);
        // A parse error is reported as a failure, and success needs a non-null
        // result.
        if(detailModel != null && detailModel.result != null && detailModel.status == 0) { //成功
            if (api.listener != null) {
                detailModel.groupPosition = groupPosition;
                api.listener.onSuccess(detailModel);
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
