/*
 * Click handler that starts the WBWritingFileService singleton when one exists.
 */
package com.teldalor.whiteboard;

import android.view.View;

import com.melravan.whiteboard.service.WBWritingFileService;

final class WritingFileClickListener implements View.OnClickListener {
	
	final DrawFragment fragment;
	
	WritingFileClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		WBWritingFileService service = WBWritingFileService.getInstance();
		// With no service instance the click does nothing.
		if (service != null) {
			service.start();
		}
	}
}
