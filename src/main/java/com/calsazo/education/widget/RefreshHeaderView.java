package com.calsazo.education.widget;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.calsazo.education.R;

/**
 * Header view of a pull-to-refresh list. Shows an arrow or a progress
 * bar together with a status text, depending on the current state.
 */
final class RefreshHeaderView extends LinearLayout {

	/**
	 * Top container for this view. Useful when header view's height
	 * needs adjusting.
	 */
	private LinearLayout contentContainer;

	/**
	 * Arrow image of header view, rotated when the state changes.
	 */
	private ImageView arrowView;

	/**
	 * Progress bar, shown while refreshing.
	 */
	private ProgressBar progressView;

	/**
	 * Text view showing the status of this header.
	 */
	private TextView statusText;

	/**
	 * Rotate animation for {@link #arrowView}.
	 */
	private Animation rotateUp;

	/**
	 * Rotate backward animation for {@link #arrowView}.
	 */
	private Animation rotateDown;

	/**
	 * Create a {@link RefreshHeaderView} instance.
	 */
	protected RefreshHeaderView() {
		// Built with a null Context, and none of its views or animations are set here; setState
		// and the height methods need them assigned before use.
		super(null);
	}

	/**
	 * Current state: 0 default, 1 release to refresh, 2 refreshing.
	 */
	private int state;

	/**
	 * Does nothing when the state is unchanged, so calling it on every scroll event does not
	 * restart animations.
	 */
	public final void setState(int state) {

		// if the text state is changed
		if (state != this.state) {

			// if the new state is refreshing, clear animation and hide arrow image view
			if (state == 2) {
				// Stop any running arrow rotation before hiding it, so it does not come back
				// mid-turn.
				arrowView.clearAnimation();
				arrowView.setVisibility(View.INVISIBLE);
				progressView.setVisibility(View.VISIBLE);
			} else {
				arrowView.setVisibility(View.VISIBLE);
				progressView.setVisibility(View.INVISIBLE);
			}

			// change state
			switch (state) {
				case 0: // default
					// Going from release-to-refresh back to default plays the reverse rotation to
					// point the arrow down again.
					if (this.state == 1) {
						arrowView.startAnimation(rotateDown);
					}

					if (this.state == 2) {
						arrowView.clearAnimation();
					}

					statusText.setText(R.string.libs_listview_header_hint_normal);
					break;
				case 1: // release to refresh
					// Always true here, because the outer check already excludes an unchanged
					// state.
					if (this.state != 1) {
						arrowView.clearAnimation();
						arrowView.startAnimation(rotateUp);
						statusText.setText(R.string.libs_listview_header_hint_ready);
					}
					break;
				case 2: // refreshing
					statusText.setText(R.string.libs_listview_header_hint_loading);
					break;
				default:
					break;
			}
			// Updated last, because the switch above compares against the old state.
			this.state = state;
		}
	}

	/**
	 * Sets the height of this header view's content container.
	 * Negative heights are treated as 0.
	 *
	 * @param height new height in {@code int}.
	 */
	public final void setContentHeight(int height) {
		if (height < 0) height = 0;
		// Assumes the container sits in a LinearLayout; other LayoutParams would throw
		// ClassCastException.
		LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams)
				contentContainer.getLayoutParams();
		itemParams.height = height;
		contentContainer.setLayoutParams(itemParams);
	}

	/**
	 * Get actual height of this header view's content container.
	 *
	 * @return current height of the content container
	 */
	public final int getContentHeight() {
		// Returns the measured height, which can differ from the last height set until a layout
		// pass runs.
		return contentContainer.getHeight();
	}

}
