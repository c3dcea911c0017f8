/*
 * Supplies the three pages of the circle pager, each a new CircleFragment whose type follows the
 * position: 0 gives ALL, 1 gives MY and 2 gives OTHER, all with mine type 0. A page that leaves
 * the pager is removed from its fragment manager before the state adapter handles it.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.calsazo.education.CircleFragment;

public final class CirclePagerAdapter extends FragmentStatePagerAdapter {
	private Context context;

	public CirclePagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	private static final int ALL = 1;
	private static final int MY = 2;
	private static final int OTHER = 3;

	@Override
	public Fragment getItem(int position) {
		CircleFragment fragment = null;
		// Any position outside 0 to 2 returns null, but getCount keeps the pager from asking for
		// one.
		switch (position) {
		case 0: {
			fragment = new CircleFragment();
			fragment.setType(ALL);
			fragment.setMineType(0);
		}
		break;
		case 1: {
			fragment = new CircleFragment();
			fragment.setType(MY);
			fragment.setMineType(0);
		}
		break;
		case 2: {
			fragment = new CircleFragment();
			fragment.setType(OTHER);
			fragment.setMineType(0);
		}
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 3;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The fragment is removed in its own transaction through its own manager.
		// commitAllowingStateLoss does not throw when the activity state was already saved.
		final FragmentTransaction ft = ((Fragment) object).getFragmentManager().beginTransaction();
		ft.remove((Fragment) object);
		ft.commitAllowingStateLoss();
		super.destroyItem(container, position, object);
	}

}
