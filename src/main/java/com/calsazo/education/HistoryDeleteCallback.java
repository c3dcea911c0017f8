/*
 * Runs after the history delete request returns. On success it removes every locally selected
 * problem row, stops audio playback and leaves edit mode. It then recounts the stored problems to
 * decide whether the right button stays. editMode ends as -1 when no problems remain and 0 when
 * some do. HistoryMenuItemClickListener sets the same field to 1 on entering edit mode.
 */
package com.calsazo.education;

import android.content.Context;
import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.Problem;

final class HistoryDeleteCallback implements ApiListener {
    final HistoryActivity activity;

    HistoryDeleteCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Context context = EDUApplication.getAppContext();
        // Without an application context the local rows are not deleted, but the UI is still reset
        // below.
        if (context != null) {
            String[] selectionArgs = new String[1];
            selectionArgs[0] = "1";
            // Only rows with is_selected equal to "1" are removed, which are the rows ticked while
            // in edit mode.
            context.getContentResolver().delete(Problem.Columns.URI, "is_selected = ?", selectionArgs);
        }
        // Playback is stopped because a playing item may be one of the rows just deleted.
        com.calsazo.education.api.AudioPlayerHelper.stop();
        activity.allHistoryFragment.setBrowseMode(true);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.mLeftBtn.setVisibility(View.VISIBLE);
        // The count is taken after the delete, so it reflects what remains. For example, 5 stored
        // rows with 5 selected leaves 0, which hides the button and sets editMode to -1.
        int totalCount = com.calsazo.education.data.ProblemDao.getCount(EDUApplication.getAppContext());
        if (activity.allHistoryFragment != null) {
            activity.allHistoryFragment.setEditMode(Boolean.valueOf(false));
        }
        if (totalCount <= 0) {
            activity.mRightBtn.setVisibility(View.GONE);
            activity.mRightBtn.setBackgroundResource(R.drawable.delete_selector);
            activity.editMode = -1;
        } else {
            activity.mRightBtn.setVisibility(View.VISIBLE);
            activity.mRightBtn.setBackgroundResource(R.drawable.delete_selector);
            activity.editMode = 0;
        }
    }

    @Override
    public final void onFailure(Object error) {
        // On failure the selected rows and edit mode are kept, and only the left button is shown
        // again.
        activity.mLeftBtn.setVisibility(View.VISIBLE);
    }
}
