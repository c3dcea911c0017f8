/*
 * Opens the full-screen image page for one image tapped in an answer detail row, passing that
 * image's URL in the intent.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ShowImageActivity;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.util.CommonUtils;

final class AnswerDetailImageClickListener implements View.OnClickListener {

	final AnswerDetailAdapter adapter;
	final String imageUrl;

	AnswerDetailImageClickListener(AnswerDetailAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		// Taps that CommonUtils.isFastClick reports as too quick are dropped, so rapid taps do not
		// start the page twice.
		if( CommonUtils.isFastClick() )
			return;
		// The adapter's context must be an AnswerDetailActivity, or this cast throws
		// ClassCastException.
		AnswerDetailActivity activity = (AnswerDetailActivity) adapter.context;
		Intent intent = new Intent(activity, ShowImageActivity.class);
		intent.putExtra("bitmap_url", imageUrl);
		intent.putExtra("zhaopian", "0");
		activity.startActivity(intent);
	}

}
