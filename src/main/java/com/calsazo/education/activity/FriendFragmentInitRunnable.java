/*
 * Creates the friend detail fragment, stores it on the activity and puts it into the
 * friend_detail_activity container. commitAllowingStateLoss lets the commit go through even after
 * the activity has saved its state, at the cost of this change being lost if that state is
 * restored.
 */
package com.calsazo.education.activity;

import com.calsazo.education.R;
import com.calsazo.education.fragment.FriendDetailNewFragment;

final class FriendFragmentInitRunnable
  implements Runnable
{
	final FriendDetailInitRunnable initRunnable;

	FriendFragmentInitRunnable(FriendDetailInitRunnable initRunnable)
	{
		this.initRunnable = initRunnable;
	}

	@Override
	public final void run()
	{
		this.initRunnable.activity.detailFragment = new FriendDetailNewFragment();
		this.initRunnable.activity.getSupportFragmentManager().beginTransaction().replace(R.id.friend_detail_activity, this.initRunnable.activity.detailFragment).commitAllowingStateLoss();
	}
}
