/*
 * Runnable that makes the fragment's menuAdapter redraw its items; Android adapters expect this
 * call on the UI thread.
 */
package com.calsazo.education.fragment;

final class AdapterRefreshTask implements Runnable {
    final PersonalSettingFragment fragment;

    AdapterRefreshTask(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.menuAdapter.notifyDataSetChanged();
    }
}
