/*
 * Opens the full-screen image viewer for an answer image when it is tapped. It builds an intent
 * for ShowImageActivity from the adapter's AnswerDetailActivity, carrying the image URL under
 * "bitmap_url" and the fixed string "0" under "zhaopian".
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ShowImageActivity;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.util.CommonUtils;

final class AnswerImageClickListener
        implements View.OnClickListener {
    AnswerImageClickListener(
            AnswerDetailAdapter outerAdapter, String imageUrl) {
        this.outerAdapter = outerAdapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {

        // CommonUtils.isFastClick filters repeated taps, so a double tap on the image launches the
        // viewer once rather than twice.
        if (!CommonUtils.isFastClick()) {
            AnswerDetailActivity activity = outerAdapter.activity;
            Intent intent = new Intent(activity, ShowImageActivity.class);
            intent.putExtra("bitmap_url", imageUrl);
            intent.putExtra("zhaopian", "0");
            activity.startActivity(intent);
        }
    }

    final AnswerDetailAdapter outerAdapter;
    final String imageUrl;
}
