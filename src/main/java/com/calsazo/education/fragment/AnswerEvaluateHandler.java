/*
 * Bridge handler that opens audio evaluation from a web page message. It checks the network first
 * and then login. Only when both pass does it parse the message's "id" and start
 * EvaluateAudioActivity for a result with request code 60.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.EvaluateAudioActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerEvaluateHandler implements BridgeHandler {
    AnswerEvaluateHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerFragment fragment;

    @Override
    public void handler(String data, CallBackFunction function) {
        if (!NetworkUtils.isNetworkConnected(fragment.context)) {
            UiUtils.showToast((Context) fragment.activity, fragment.getResources().getString(R.string.no_network_toast));
        } else if (!AppPreferences.isLoggedIn(fragment.context)) {
            // When the user is not logged in, the login screen opens instead and nothing from this
            // request is kept.
            UiUtils.gotoLoginSimpleForResult(fragment.activity, true, -1);
        } else {
            try {
                JSONObject obj = new JSONObject(data);
                String audioId = obj.getString("id");

                Intent intent = new Intent(fragment.activity, EvaluateAudioActivity.class);
                intent.putExtra("audio_id", audioId);
                intent.putExtra("image_id", fragment.activity.imageId);
                fragment.startActivityForResult(intent, 60);
            } catch (JSONException e) {
                e.printStackTrace();//NOSONAR
            }
        }
    }
}
