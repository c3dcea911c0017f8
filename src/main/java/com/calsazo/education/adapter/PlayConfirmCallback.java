/*
 * Plays a video after the user confirms the non-WiFi warning raised by VideoPlayClickListener,
 * using that listener's URL, id and row holder; cancelling does nothing.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.util.PlayerLauncher;
import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.util.UiUtils;

final class PlayConfirmCallback implements ConfirmListener {
	final VideoPlayClickListener outer;

	PlayConfirmCallback(VideoPlayClickListener videoPlayClickListener) {
		this.outer = videoPlayClickListener;
	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onConfirm() {
		try {
		    // The new-video marker is hidden before launch, as on the direct WiFi path.
		    outer.holder.playIcon.setVisibility(View.INVISIBLE);
		    // The play icon's context is cast to Activity; any exception here, including a failed
		    // cast, ends in a toast instead of a crash.
		    PlayerLauncher.startVideoPlayer((Activity) outer.holder.playIcon.getContext(), outer.videoUrl, outer.videoId, false, 0, 0);
		    
		} catch (Exception e) {
			UiUtils.showToast(outer.holder.playIcon.getContext(), "no activity handle play ");
		}
	}
}
