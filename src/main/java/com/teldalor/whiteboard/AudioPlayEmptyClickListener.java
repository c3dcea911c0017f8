/*
 * Click handler that ignores every click; it only holds a reference to its AudioPlayFragment.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class AudioPlayEmptyClickListener implements View.OnClickListener {
	
	final AudioPlayFragment fragment;
	
	AudioPlayEmptyClickListener(AudioPlayFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// Does nothing
	}
}
