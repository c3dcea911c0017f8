/*
 * Opens ShowImageActivity for an image tapped in the interaction study detail list. It passes the
 * image URL under "bitmap_url" and the fixed string "0" under "zhaopian", and ignores taps that
 * CommonUtils.isFastClick reports as too fast.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ShowImageActivity;
import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.util.CommonUtils;

final class InteractionImageClickListener
        implements View.OnClickListener {
    InteractionImageClickListener(
            InteractionStudyDetailAdapter outerAdapter, String imageUrl) {
        this.outerAdapter = outerAdapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {

        if (!CommonUtils.isFastClick()) {
            // The adapter's activity field is cast to InteractionStudyDetailActivity, so any other
            // activity type stored there throws ClassCastException on click.
            InteractionStudyDetailActivity activity = (InteractionStudyDetailActivity) outerAdapter.activity;
            Intent intent = new Intent(activity, ShowImageActivity.class);
            intent.putExtra("bitmap_url", imageUrl);
            intent.putExtra("zhaopian", "0");
            activity.startActivity(intent);
        }
    }

    final InteractionStudyDetailAdapter outerAdapter;
    final String imageUrl;
}
