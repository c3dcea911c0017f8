/*
 * Runnable that scrolls a ScrollView fully to its top; UiUtils.scrollToTop posts it to the view's
 * queue.
 */
package com.calsazo.util;

import android.widget.ScrollView;

final class ScrollToTopRunnable implements Runnable {
	final ScrollView scrollView;

	ScrollToTopRunnable(ScrollView scrollView) {
		this.scrollView = scrollView;
	}

	public final void run() {
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
