/*
 * Starts or resumes writing when tapped and then hides the beginner hint. It proceeds only when
 * the shared state is 0 or the image view reports positive bitmap and view sizes.
 */
package com.melravan.whiteboard;

import android.view.View;

import com.melravan.wb20.service.WBWritingFileService20;

final class WritingServiceClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	WritingServiceClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		// 非0状态下，只有图片尺寸有效时才继续
		if (DrawFragment2.sharedstate != 0
				&& (fragment.imageView.currentBitmapHeight <= 0.0F
						|| fragment.imageView.currentBitmapWidth <= 0.0F || fragment.imageView.width <= 0 || fragment.imageView.height <= 0)) {
			// Returning here also leaves the hint visible.
			return;
		}

		WBWritingFileService20 w = WBWritingFileService20.getInstance();
		if (w != null) {
			// A paused service switches the fragment to mode 3 instead of calling start. With no
			// service instance only the hint is hidden.
			if (w.isPaused()) {
				fragment.setMode(3);
			} else {
				w.start();
			}
		}

		// 隐藏提示view
		fragment.hintView.setVisibility(View.GONE);
	}
}
