/*
 * Opens ShowImageActivity for one image URL, passing the URL under "bitmap_url" and "0" under
 * "zhaopian". Taps that CommonUtils.isFastClick flags are dropped.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ShowImageActivity;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.util.CommonUtils;

final class ShowImageClickListener implements View.OnClickListener {
    final AnswerDetailAdapter adapter;
    final String imageUrl;

    ShowImageClickListener(AnswerDetailAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The adapter's context is cast to AnswerDetailActivity, so any other context makes this
        // cast throw ClassCastException.
        AnswerDetailActivity activity = (AnswerDetailActivity) adapter.context;
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra("bitmap_url", imageUrl);
        intent.putExtra("zhaopian", "0");
        activity.startActivity(intent);
    }
}
