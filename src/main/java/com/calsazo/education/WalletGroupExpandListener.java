/*
 * Loads records only when a wallet group is expanded. Only a group backed by an AudioWalletItem
 * whose detail list is missing or empty starts an AudioRecordLoadTask; a group that is already
 * loaded keeps its data.
 */
package com.calsazo.education;

import android.widget.ExpandableListView;

import com.calsazo.education.model.AudioWalletModel.AudioWalletItem;

import java.util.ArrayList;

final class WalletGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final AudioWalletRecordFragment owner;

    WalletGroupExpandListener(AudioWalletRecordFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        Object group = this.owner.adapter.getGroup(groupPosition);
        if (group instanceof AudioWalletItem) {
            AudioWalletItem item = (AudioWalletItem) group;
            ArrayList arrayList = (ArrayList) this.owner.groupDetails.get(groupPosition);
            // A null list counts as size 0, so it also triggers a load.
            int size = arrayList != null ? arrayList.size() : 0;
            if (size <= 0) {
                AudioRecordLoadTask task = new AudioRecordLoadTask(this.owner, (byte) 0);
                String dateText = "" + item.date;
                // The task gets three arguments: the fixed value "2", the item's date as text and
                // the group index.
                String[] strs = new String[]{"2", dateText, String.valueOf(groupPosition)};
                task.execute(strs);
            }
        }
    }
}
