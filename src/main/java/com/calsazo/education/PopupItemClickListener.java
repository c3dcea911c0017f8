package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

/**
 * The result menu: 0 shares the question, 1 deletes it.
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final ResultActivity activity;

    PopupItemClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed first in every case; positions other than 0 and 1 only close it.
        if (activity.popup != null) {
            activity.popup.dismiss();
        }
        if (position == 0) {
            activity.shareProblem();
        } else if (position == 1) {
            ResultActivity.showProblemDialog(activity);
        }
    }
}
