/*
 * Pages through a list of prebuilt fragments handed in by the caller, returning the same instance
 * for a position every time. When a page leaves the pager it is first removed from its own
 * fragment manager, then the state adapter does its own cleanup.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

public final class FriendPagerAdapter2 extends FragmentStatePagerAdapter {
	
	private Context context = null;
	/**
	 * Held by reference; the page count follows this list's size.
	 */
	private ArrayList<FrameFragment> fragments;

	public FriendPagerAdapter2(FragmentManager fm, Context context,
			ArrayList<FrameFragment> fragments) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
	}

	@Override
	public final Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public final int getCount() {
		return fragments.size();
	}

	/**
	 * commitAllowingStateLoss lets the removal run even after the activity has saved its state,
	 * where a plain commit would throw.
	 */
	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		((Fragment) object).getFragmentManager()
				.beginTransaction().remove((Fragment)object).commitAllowingStateLoss();
		// The parent then does its own removal and records the page's saved state.
		super.destroyItem(container, position, object);
	}

}
