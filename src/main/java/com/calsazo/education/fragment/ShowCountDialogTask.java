/*
 * Runnable that asks MessageApi for the unread count of type 3. Its CountResultCallback passes the
 * number, or 0 on error, to the fragment's updateCount.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.MessageApi;

final class ShowCountDialogTask implements Runnable {
	final PersonalSettingFragment fragment;
    
    ShowCountDialogTask(PersonalSettingFragment fragment) {
		this.fragment = fragment;
    }

    @Override
    public final void run() {
        PersonalSettingFragment settingFragment = this.fragment;
        // The api is bound to whatever activity the fragment has when run() executes.
        MessageApi api = new MessageApi(settingFragment.getActivity());
        api.setListener(new CountResultCallback(settingFragment));
        api.loadUnreadCount(3);
    }
}
