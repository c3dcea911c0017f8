/*
 * Runnable that tells the fragment's menuAdapter to redraw its items; its body is the same as
 * AdapterRefreshTask.
 */
package com.calsazo.education.fragment;

final class ListRefreshTask implements Runnable {
    final PersonalSettingFragment fragment;

    ListRefreshTask(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.menuAdapter.notifyDataSetChanged();
    }
}
