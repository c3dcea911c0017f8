package com.calsazo.education.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager over a caller-supplied fragment list; the list is held, not copied, so changes to it show
 * up only after notifyDataSetChanged.
 */
public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter{
	
	ArrayList<Fragment> fragments = null;

	public FragmentListPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// A null list throws here; the constructor does not guard it.
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	private Fragment shownPage;

	/**
	 * The page on screen is told it is visible, the one before that it no longer is, as the pager
	 * adapters of later support libraries do (r7's does not): FindFriendFragment loads its list then.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		Fragment page = (Fragment) object;
		if (page != shownPage) {
			if (shownPage != null) {
				shownPage.setUserVisibleHint(false);
			}
			page.setUserVisibleHint(true);
			shownPage = page;
		}
	}

}
