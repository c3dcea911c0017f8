/*
 * Runnable that drops the cached userInfo, runs the fragment's logout and then finishes the host
 * activity.
 */
package com.calsazo.education.fragment;

final class LogoutFinishTask implements Runnable {
    final PersonalSettingFragment fragment;

    LogoutFinishTask(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Cleared before logout() runs, so that call sees no user info.
        this.fragment.userInfo = null;
        this.fragment.logout();
        this.fragment.getActivity().finish();
    }
}
