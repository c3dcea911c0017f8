/*
 * Pager listener for TabPageView with two pages. Scrolling lazily adds the second fragment, and
 * selecting a page switches the tab look and whether the indicator image is clickable.
 */
package com.calsazo.education.widget;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.calsazo.education.util.Logger;

final class TabPageChangeListener implements OnPageChangeListener {
	final TabPageView tabPageView;

	private TabPageChangeListener(TabPageView tabPageView) {
		this.tabPageView = tabPageView;
	}

	TabPageChangeListener(TabPageView tabPageView, byte marker) {
		this(tabPageView);
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// While no second fragment exists, each scroll event asks fragmentProvider for one with
		// forceCreate false. A non-null result is appended to fragments and the adapter is
		// notified. A null result lets the check run again on the next scroll event.
		if (this.tabPageView.secondFragment == null
				&& this.tabPageView.fragmentProvider != null) {
			this.tabPageView.secondFragment = this.tabPageView.fragmentProvider
					.createFragment(false);
			if (this.tabPageView.secondFragment != null) {
				this.tabPageView.fragments.add(this.tabPageView.secondFragment);
				this.tabPageView.adapter.notifyDataSetChanged();
			}
		}

	}

	public final void onPageSelected(int position) {
		Logger.logError("onPageSelected", "onPageSelected");
		// Only positions 0 and 1 are handled. Position 0 passes true to updateTabs and makes the
		// indicator clickable; position 1 passes false and disables it.
		switch (position) {
		case 0:
			this.tabPageView.updateTabs(true);
			if (this.tabPageView.indicatorImage != null) {
				this.tabPageView.indicatorImage.setClickable(true);
			}
			break;
		case 1:
			this.tabPageView.updateTabs(false);
			if (this.tabPageView.indicatorImage != null) {
				this.tabPageView.indicatorImage.setClickable(false);
			}
		}

	}
}
