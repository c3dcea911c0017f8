package com.teldalor.whiteboard;

import android.view.View;

import com.melravan.whiteboard.service.AudioRecService;

final class AudioRecStopClickListener implements View.OnClickListener {
	
	final AudioRecFragment fragment;
	
	AudioRecStopClickListener(AudioRecFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		AudioRecService service = AudioRecService.getInstance();
		// With no service instance the click is ignored.
		if (service != null) {
			service.togglePlayPause();
		}
	}
}
