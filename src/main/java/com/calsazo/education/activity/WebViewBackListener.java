/*
 * Back button for AnswerEarnScoreWebViewActivity. It steps back in appView's history while it can,
 * and finishes the activity only when there is no page left to go back to.
 */
package com.calsazo.education.activity;

import android.view.View;

final class WebViewBackListener implements View.OnClickListener {
    final AnswerEarnScoreWebViewActivity activity;

    WebViewBackListener(AnswerEarnScoreWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.appView.canGoBack()) {
            this.activity.appView.goBack();
        }
        else {
            this.activity.finish();
        }
    }
}
