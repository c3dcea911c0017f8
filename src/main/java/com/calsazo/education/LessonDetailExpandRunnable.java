/*
 * Collapses a long lesson description. Text longer than three lines is cut to three with a
 * trailing ellipsis, and the expand button and its background view are shown; otherwise both are
 * hidden.
 */
package com.calsazo.education;

import android.text.TextUtils;
import android.view.View;

final class LessonDetailExpandRunnable implements Runnable {

    final LessonDetailActivity activity;

    LessonDetailExpandRunnable(LessonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        //处理简介
        if (activity.contentText.getLineCount() > 3 && activity.expandButton.getText() != null) {
            activity.contentText.setMaxLines(3);
            activity.contentText.setEllipsize(TextUtils.TruncateAt.END);
            activity.expandButton.setText("全文");
            activity.expandView.setBackgroundResource(R.drawable.topic_detail_testimonial_up);
            activity.expandButton.setVisibility(View.VISIBLE);
            activity.expandView.setVisibility(View.VISIBLE);
        } else {
            if (activity.expandButton.getText() != null) {
                activity.expandButton.setVisibility(View.GONE);
                activity.expandView.setVisibility(View.GONE);
            }
        }

    }
}
