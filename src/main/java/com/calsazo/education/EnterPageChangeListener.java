/*
 * On each page selection it reports the index to pageObserver and redraws the indicator dots so
 * only the selected one uses ic_indicator_on.
 */
package com.calsazo.education;

import android.support.v4.view.ViewPager;

final class EnterPageChangeListener implements ViewPager.OnPageChangeListener {
	final com.calsazo.education.EnterActivity activity;

	EnterPageChangeListener(com.calsazo.education.EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.pageObserver.onPageChanged(position);
		// position must index into indicators; with 4 dots and position 2, dot 2 is set on and
		// dots 0, 1 and 3 off.
		for (int i = 0; i < activity.indicators.length; i++) {
			activity.indicators[position].setBackgroundResource(R.drawable.ic_indicator_on);
			if (position != i) {
				activity.indicators[i].setBackgroundResource(R.drawable.ic_indicator_off);
			}
		}
	}

}
