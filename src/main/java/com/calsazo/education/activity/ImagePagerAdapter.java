/*
 * Supplies one ImageDetailFragment per image URL to the image pager. A null array means zero
 * pages. The state pager adapter may destroy off-screen fragments and later rebuild them through
 * getItem from the same URL, so the array must not shrink while pages are shown.
 */
package com.calsazo.education.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calsazo.education.fragment.ImageDetailFragment;

final class ImagePagerAdapter extends FragmentStatePagerAdapter
{
	final ImagePagerActivity activity;
	public String[] imageUrls;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fragmentManager, String[] imageUrls)
	{
		super(fragmentManager);
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	@Override
	public final int getCount()
	{
		if (this.imageUrls == null)
			return 0;
		return this.imageUrls.length;
	}

	@Override
	public final Fragment getItem(int position)
	{
		return ImageDetailFragment.newInstance(this.imageUrls[position]);
	}
}
