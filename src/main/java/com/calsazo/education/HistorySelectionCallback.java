/*
 * Keeps the history screen's right button and manage button in step with the stored problems.
 * onSuccess receives a problem count and hides or shows the right button, setting editMode to -1
 * or 0. onFailure and onRefreshComplete both put the screen in selection mode (editMode 1). They
 * then count the rows marked is_selected in the content provider and style the manage button as
 * empty or active.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.Problem;

import java.util.ArrayList;

final class HistorySelectionCallback implements ApiListener {
    final HistoryActivity activity;

    HistorySelectionCallback(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object count) {
        // The argument must be an Integer. A count of zero or less hides the button, the same as
        // HistoryDeleteCallback does when nothing remains.
        if (((Integer) count).intValue() <= 0) {
            activity.mRightBtn.setVisibility(View.GONE);
            activity.editMode = -1;
            activity.mRightBtn.setBackgroundResource(R.drawable.delete_selector);
            return;
        }
        activity.mRightBtn.setVisibility(View.VISIBLE);
        activity.editMode = 0;
        activity.mRightBtn.setBackgroundResource(R.drawable.delete_selector);
    }

    /** A row was picked or dropped: selection mode, and the manage button for the picked count. */
    @Override
    public final void onRefreshComplete(Object result) {
        // Delegating here means a selection change and a failure recount the selection in exactly
        // the same way.
        onFailure(result);
    }

    @Override
    public final void onFailure(Object error) {
        ColorStateList colorStateList;
        activity.editMode = 1;

        int selectedCount;
        Context context = HistoryActivity.context;
        // With no context the count is set to -1 rather than 0. So the manage button is styled as
        // active, not empty, even though nothing was counted.
        if (context == null) {
            selectedCount = -1;
        } else {
            ArrayList<String> selectedUuids = new ArrayList<String>();
            String[] columns = new String[] { "image_uuid", "is_selected" };
            String[] args = new String[] { "1" };
            // Only the uuid column is read. The number of rows returned becomes the selected
            // count; for example, three ticked rows give 3.
            Cursor cursor = context.getContentResolver().query(Problem.Columns.URI,
                    columns, "is_selected = ?", args, null);
            // The cursor is used without a null check and must be closed after the loop, or the
            // query's resources stay held.
            while (cursor.moveToNext()) {
                selectedUuids.add(cursor.getString(cursor.getColumnIndex("image_uuid")));
            }
            cursor.close();
            selectedCount = selectedUuids.size();
        }

        // Only an exact zero uses the hint colour and the empty background. Any other value,
        // including the -1 from a missing context, uses the selector colour and drawable.
        if (selectedCount == 0) {
            activity.manageButton.setTextColor(activity.getResources().getColor(R.color.text_color_hint));
            activity.manageButton.setBackgroundResource(R.drawable.manage_empty);
        } else {
            colorStateList = activity.getResources().getColorStateList(R.color.message_text_color_selector);
            activity.manageButton.setTextColor(colorStateList);
            activity.manageButton.setBackgroundResource(R.drawable.manage_selector);
        }
    }
}
