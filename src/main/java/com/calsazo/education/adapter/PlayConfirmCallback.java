package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.util.UiUtils;

/**
 * Dialog callback. Confirming marks the video as played the same way the Wi-Fi path does; cancel
 * does nothing.
 */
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
		    outer.holder.playIcon.setVisibility(View.INVISIBLE);
		    
		} catch (Exception e) {
			UiUtils.showToast(outer.holder.playIcon.getContext(), "no activity handle play ");
		}
	}
}
