/*
 * Applies a finished record load to AudioWalletRecordFragment on the thread that runs it. It then
 * refreshes the list, ends the refresh spinner and expands the first group.
 */
package com.calsazo.education;

import com.calsazo.education.account.AppPreferences;

final class RecordRefreshRunnable implements Runnable {
    final AudioWalletRecordFragment fragment;
    final int index;

    RecordRefreshRunnable(AudioWalletRecordFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void run() {
        // For type 1, index is shown as the balance and saved as the record count. With no parent
        // fragment the method returns early, so the list is not refreshed.
        if (fragment.type == 1) {
            if (fragment.parentFragment == null)
                return;
            fragment.parentFragment.setBalance(index);
            AppPreferences.saveRecordCount(fragment.selfRef.getActivity(), index);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onRefreshComplete();
        fragment.expandableList.expandGroup(0);
    }
}
