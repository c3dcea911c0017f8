package com.teldalor.whiteboard;

import android.view.View;

import com.melravan.whiteboard.service.AudioRecService;

final class AudioRecStartClickListener implements View.OnClickListener {
	
	final AudioRecFragment fragment;
	
	AudioRecStartClickListener(AudioRecFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		AudioRecService service = AudioRecService.getInstance();
		// A null instance makes the click a no-op.
		if (service != null) {
			service.stop();
		}
	}
}
