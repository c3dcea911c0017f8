/*
 * If PersonalSettingActivity still has no settings fragment, a ReplaceFragmentRunnable is posted
 * with no delay to the activity's handler, and that runnable creates the fragment.
 */
package com.calsazo.education;

final class AttachFragmentRunnable implements Runnable
{
	final PersonalSettingActivity activity;

	AttachFragmentRunnable(PersonalSettingActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		if (activity.settingFragment == null) {

			activity.mHandler.postDelayed(new ReplaceFragmentRunnable(this), 0L);
		}
	}
}
