/*
 * Starts playback of one video when its thumbnail is tapped. A missing video id shows a
 * server-error toast. On a connected WiFi network the player opens at once. On any other available
 * network, a dialog warning about data cost comes first, and PlayConfirmCallback plays on confirm.
 * With no network, a toast is shown.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.evmera.network.NetworkUtils;
import com.calsazo.education.util.PlayerLauncher;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.util.UiUtils;

final class VideoPlayClickListener implements View.OnClickListener {
	final VideoCursorAdapter adapter;
	final String videoId;
	final String videoUrl;
	final String videoName;
	final VideoViewHolder holder;

	VideoPlayClickListener(VideoCursorAdapter videoCursorAdapter, String videoId, String videoUrl, String videoName, VideoViewHolder holder) {
		this.adapter = videoCursorAdapter;
		this.videoId = videoId;
		this.videoUrl = videoUrl;
		this.videoName = videoName;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// A null or empty id stops here, before any network check.
		if (TextUtils.isEmpty(videoId)) {
			UiUtils.showToast(v.getContext(), "服务器错误，当前视频无法观看");
			return;
		}

		boolean connected = false;
		// Only the WiFi network's state is read; a null NetworkInfo counts as not connected.
		ConnectivityManager mConnectivityManager = (ConnectivityManager) v.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = NetworkInfo.State.UNKNOWN;
		NetworkInfo mWifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mWifiInfo != null) {
			wifi = mWifiInfo.getState();
			connected = wifi == NetworkInfo.State.CONNECTED;
		}
		if (connected) {
			try {
			    // The new-video marker is hidden before the player is launched.
			    holder.playIcon.setVisibility(View.INVISIBLE);
			    // The click context is cast to Activity; a failed cast or launcher error ends in a
			    // toast instead of a crash.
			    PlayerLauncher.startVideoPlayer((Activity) v.getContext(), videoUrl, videoId, false, 0, 0);
			} catch (Exception e) {
				UiUtils.showToast(v.getContext(), "no activity handle play ");
			}
		} else {
			// NetworkUtils decides whether some other network is available; if so, the
			// cancel/confirm dialog with HTML-tagged warning text is shown, else a no-network
			// toast.
			if (NetworkUtils.isNetworkAvailable(v.getContext())) {
				ConfirmListener confirmListener = new PlayConfirmCallback(this);
				ConfirmDialog confirmDialog = new ConfirmDialog(v.getContext(), "取消","确定", "<p>当前不是WIFI网络:</p>可能造成流量资费消耗", confirmListener);
				confirmDialog.show();
			} else {
				UiUtils.showToast(v.getContext(), "没有网络了，检查一下吧！");
			}
		}

	}
}
