/*
 * Handles a tap in the history popup menu. The popup is closed on every tap. Position 0 switches
 * the history list into edit mode: the bottom bar is shown, the left button is hidden, the right
 * button gets the "complete" drawable, and editMode becomes 1. HistoryDeleteCallback and
 * HistorySelectionCallback later move editMode back to 0 or -1.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

final class HistoryMenuItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

    HistoryMenuItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.problemPopup != null) {
            activity.problemPopup.dismiss();
            // dismissPopupState runs right after the dismiss so the activity's own record of the
            // popup matches its real state.
            activity.dismissPopupState();
        }
        switch (position) {
            case 0:
                activity.allHistoryFragment.setBrowseMode(false);
                activity.bottomLayout.setVisibility(View.VISIBLE);
                activity.mLeftBtn.setVisibility(View.GONE);
                activity.mRightBtn.setBackgroundResource(R.drawable.complete_selector);
                activity.editMode = 1;
                if (activity.allHistoryFragment != null) {
                    activity.allHistoryFragment.setEditMode(Boolean.valueOf(true));
                }
                break;
            // Any position other than 0 only closes the popup.
            default:
                break;
        }
    }
}
