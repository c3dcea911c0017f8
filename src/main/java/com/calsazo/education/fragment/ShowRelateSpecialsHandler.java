/*
 * JS bridge handler that opens AudioCollectionActivity with the fragment's audioIds as an extra,
 * then echoes the received data back to the page.
 */
package com.calsazo.education.fragment;

import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.AudioCollectionActivity;
import com.calsazo.education.util.CommonUtils;

final class ShowRelateSpecialsHandler implements BridgeHandler {
    final AnswerFragment fragment;

    ShowRelateSpecialsHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        // A rapid repeat call skips the launch, but the reply is always sent.
        if(!CommonUtils.isFastClick()) {
            Intent intent = new Intent(this.fragment.activity, AudioCollectionActivity.class);
            intent.putExtra("audioIds", this.fragment.audioIds);
            this.fragment.startActivity(intent);
        }

        function.onCallBack("showRelateSpecials response data from Java " + data);
    }
}
