package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.evmera.network.NetworkUtils;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.VideoCommentActivity;
import com.calsazo.util.UiUtils;

/**
 * Comment click. A logged-out user is sent to login first, then network availability is checked.
 */
final class VideoCommentClickListener implements View.OnClickListener {
	final VideoCursorAdapter adapter;
	final String videoId;
	VideoCommentClickListener(VideoCursorAdapter videoCursorAdapter,
			String videoId) {
		this.adapter = videoCursorAdapter;
		this.videoId = videoId;
	}

	@Override
	public final void onClick(View v) {
		if (AppPreferences.isLoggedIn(adapter.mContext)) {
			if (NetworkUtils.isNetworkAvailable(adapter.mContext)) {
				Intent intent = new Intent(adapter.mContext, VideoCommentActivity.class);
				// The videoId extra is how VideoCommentActivity learns which video to show.
				intent.putExtra("videoId", videoId);
				adapter.mContext.startActivity(intent);
			} else {
				UiUtils.showToast(adapter.mContext, "没有网络了，检查一下吧！");
			}
		} else {
			UiUtils.gotoLogin(adapter.mContext);
		}
	}
}
