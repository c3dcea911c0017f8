/*
 * Status row with a text and an indicator view, driven by an integer state. States 1, 2 and 3 show
 * the loadmoring, noresult and last strings. Any other value shows the continue string. Only state
 * 2 makes the indicator visible.
 */
package com.calsazo.education.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.R;

final class LoadStateView extends LinearLayout {
	private int state;
	boolean enabled;
	TextView statusText;
	private View indicatorView;

	public final void setState(int newState) {
		if (newState == 1) {
			statusText.setText(R.string.loadmoring_string);
			indicatorView.setVisibility(View.INVISIBLE);
		} else if (newState == 2) {
			statusText.setText(R.string.noresult_string);
			indicatorView.setVisibility(View.VISIBLE);
		} else if (newState == 3) {
			statusText.setText(R.string.last_string);
			indicatorView.setVisibility(View.INVISIBLE);
		} else {
			// Leaving state 1 with any value other than 1, 2 or 3 stores 4 instead of the value
			// passed. For example, setState(0) after setState(1) makes getState return 4.
			if (this.state == 1) {
				newState = 4;
			}

			statusText.setText(R.string.continue_string);
			indicatorView.setVisibility(View.INVISIBLE);
		}

		this.state = newState;
	}

	public final int getState() {
		return this.state;
	}

	protected LoadStateView() {
		super(null);
	}
}
