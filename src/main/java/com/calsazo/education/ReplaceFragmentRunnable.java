/*
 * Creates PersonalSettingFragment and places it in the setting_fragment container if the activity
 * has none yet.
 */
package com.calsazo.education;

import com.calsazo.education.fragment.PersonalSettingFragment;

final class ReplaceFragmentRunnable implements Runnable
{

	final AttachFragmentRunnable parent;

	ReplaceFragmentRunnable(AttachFragmentRunnable attachfragmentrunnable)
	{
		parent = attachfragmentrunnable;
	}

	public final void run()
	{
		// The field is checked again here because it may have been set between the post and this
		// run, and a second fragment would then replace the first.
		if (parent.activity.settingFragment == null) {
				parent.activity.settingFragment = new PersonalSettingFragment();				
				// commitAllowingStateLoss lets the transaction go through even after the
				// activity's state is saved, where commit would throw; the change may then be lost
				// on restore.
				parent.activity.getSupportFragmentManager().beginTransaction().replace(R.id.setting_fragment, parent.activity.settingFragment).commitAllowingStateLoss();

		}
	}
}
