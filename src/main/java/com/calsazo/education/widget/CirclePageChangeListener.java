/*
 * Forwards the index of each selected pager page to the owning tab view's selectTab; scroll
 * progress and scroll-state changes are ignored.
 */
package com.calsazo.education.widget;

import android.support.v4.view.ViewPager;

final class CirclePageChangeListener implements ViewPager.OnPageChangeListener {
	final CircleTabPageView owner;

	private CirclePageChangeListener(CircleTabPageView owner) {
		this.owner = owner;
	}

	/**
	 * The byte argument is ignored.
	 */
	CirclePageChangeListener(CircleTabPageView owner, byte unused) {
		this(owner);
	}

	@Override
	public void onPageSelected(int position) {
		owner.selectTab(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
