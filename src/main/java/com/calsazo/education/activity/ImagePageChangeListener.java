/*
 * Updates the image pager's indicator text whenever a page is selected. It formats the
 * image_pager_index string with a 1-based page number and the adapter's page count, e.g. position
 * 0 of 4 pages gives 1 and 4. Scroll events are ignored.
 */
package com.calsazo.education.activity;

import android.support.v4.view.ViewPager;
import com.calsazo.education.R;

final class ImagePageChangeListener
  implements ViewPager.OnPageChangeListener
{
	final ImagePagerActivity activity;

	ImagePageChangeListener(ImagePagerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public final void onPageSelected(int position)
	{
		String text = this.activity.getString(R.string.image_pager_index, new Object[] { Integer.valueOf(position + 1), Integer.valueOf(this.activity.viewPager.getAdapter().getCount()) });
		this.activity.pageIndicator.setText(text);
	}
}
