/*
 * Opens the topic image full-screen when it is tapped in AnswerDetailAdapter2's first row. Fast
 * repeated taps are ignored. Otherwise it starts ShowImageActivity from the adapter's context,
 * which must be a SubjectDetailActivity.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ShowImageActivity;
import com.calsazo.education.activity.SubjectDetailActivity;
import com.calsazo.education.util.CommonUtils;

final class ShowImageClickListener2 implements View.OnClickListener {
    final AnswerDetailAdapter2 adapter;

    ShowImageClickListener2(AnswerDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (!CommonUtils.isFastClick()) {
            SubjectDetailActivity activity = (SubjectDetailActivity) this.adapter.context;
            Intent intent = new Intent(activity, ShowImageActivity.class);
            // The URL is read at tap time, so it is whatever row 0 stored most recently.
            intent.putExtra("bitmap_url", this.adapter.topicImageUrl);
            intent.putExtra("zhaopian", "0");
            activity.startActivity(intent);
        }
    }
}
