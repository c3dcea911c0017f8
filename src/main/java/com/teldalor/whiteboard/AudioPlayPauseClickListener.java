package com.teldalor.whiteboard;

import android.view.View;

import com.melravan.whiteboard.service.AudioPlayService;

final class AudioPlayPauseClickListener implements View.OnClickListener {
	
	final AudioPlayFragment fragment;
	
	AudioPlayPauseClickListener(AudioPlayFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		AudioPlayService service = AudioPlayService.getInstance();
		// When getInstance yields null, the click does nothing.
		if (service != null) {
			service.togglePlayPause();
		}
	}
}
