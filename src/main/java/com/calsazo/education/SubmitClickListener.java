/*
 * Checks the network before submitting. When offline it shows a toast and sends nothing; when
 * online it calls submit on the question detail activity.
 */
package com.calsazo.education;

import android.content.Context;
import android.view.View;

import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

final class SubmitClickListener implements View.OnClickListener {
    final QuestionDetailActivity owner;

    SubmitClickListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected(this.owner.activity)) {
            UiUtils.showToast((Context) this.owner.activity, "网络未连接，请检查网络设置");
        } else {
            this.owner.submit();
        }
    }
}
