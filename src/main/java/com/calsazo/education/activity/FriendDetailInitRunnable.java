/*
 * Posts the fragment setup through the activity's handler, but only while the activity's
 * detailFragment is still null.
 */
package com.calsazo.education.activity;

final class FriendDetailInitRunnable
  implements Runnable
{
	final FriendDetailNewActivity activity;

	FriendDetailInitRunnable(FriendDetailNewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if (this.activity.detailFragment == null)
			this.activity.mHandler.postDelayed(new FriendFragmentInitRunnable(this), 0L);
	}
}
