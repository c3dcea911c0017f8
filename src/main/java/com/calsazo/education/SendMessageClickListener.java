package com.calsazo.education;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

/**
 * Checks the network on click. When offline it shows a toast; when online it posts message 5 to
 * the activity handler, which decides what that message does.
 */
final class SendMessageClickListener implements View.OnClickListener {
    final QuestionDetailActivity owner;

    SendMessageClickListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected(this.owner.activity)) {
            UiUtils.showToast((Context) this.owner.activity, "网络未连接，请检查网络设置");
        } else {
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.what = 5;
            this.owner.handler.sendMessage(msg);
        }
    }
}
