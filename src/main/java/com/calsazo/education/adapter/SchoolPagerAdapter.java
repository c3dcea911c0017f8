/*
 * Supplies three pages, each a new NewSchoolFragment told its page index 0, 1 or 2.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calsazo.education.fragment.NewSchoolFragment;

public final class SchoolPagerAdapter extends FragmentStatePagerAdapter {

	private Context context = null;

    public SchoolPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public final Fragment getItem(int position) {
		// Positions outside 0 to 2 return null, but getCount keeps the pager from asking for them.
		Fragment fragment = null;
		switch (position) {
		case 0:
		case 1:
		case 2:
			fragment = new NewSchoolFragment();
			((NewSchoolFragment) fragment).setPageIndex(position);
			break;
		}

		return fragment;
	}

	@Override
	public final int getCount() {
		// This count must match the cases handled in getItem.
		return 3;
	}
}
