/*
 * Opens the comment screen for one video when its comment area is tapped. Logged-out users are
 * sent to login, and logged-in users without a network get a toast. Otherwise VideoCommentActivity
 * starts with the video id under the "videoId" extra.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.evmera.network.NetworkUtils;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.VideoCommentActivity;
import com.calsazo.util.UiUtils;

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
		// Login is checked before the network, so a logged-out user who is offline goes to login
		// rather than seeing the toast.
		if (AppPreferences.isLoggedIn(v.getContext())) {
			if (NetworkUtils.isNetworkAvailable(v.getContext())) {
				Intent intent = new Intent(v.getContext(), VideoCommentActivity.class);
				intent.putExtra("videoId", videoId);
				v.getContext().startActivity(intent);
			} else {
				UiUtils.showToast(v.getContext(), "没有网络了，检查一下吧！");
			}
		} else {
			UiUtils.gotoLogin(v.getContext());
		}
	}
}
