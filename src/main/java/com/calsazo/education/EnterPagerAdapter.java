/*
 * Serves EnterActivity's bannerViews to the banner ViewPager, each page's view serving as its own
 * key; a null list counts as zero pages.
 */
package com.calsazo.education;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class EnterPagerAdapter extends PagerAdapter {
	final EnterActivity activity;

	EnterPagerAdapter(EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.bannerViews == null ? 0 : activity.bannerViews.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity works because instantiateItem returns the same view it adds to the container.
		return view == object;
	}

	@Override
	public final int getItemPosition(Object object) {
		// The inherited result is POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
		// in place.
		return super.getItemPosition(object);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.bannerViews.get(position));
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(activity.bannerViews.get(position));
		return activity.bannerViews.get(position);
	}
}
