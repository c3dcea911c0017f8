/*
 * Confirms the grade and subject chosen in SendHelpActivity's picker dialog. When both choices are
 * valid, it copies their ids and names into the activity, enables the send button, shows the
 * choice as text and closes the dialog. Otherwise it disables the send button and leaves the
 * dialog open.
 */
package com.calsazo.education;

import android.graphics.Color;
import android.view.View;

final class ConfirmSelectionListener implements View.OnClickListener {
    final SendHelpActivity activity;

    ConfirmSelectionListener(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An index of -1 means nothing is picked. The upper bounds also matter because
        // subjectIndex can still point past the current subject list after the grade changes.
        if (activity.gradeIndex != -1 && activity.subjectIndex != -1
                && activity.gradeIndex < activity.gradeAdapter.items.size()
                && activity.subjectIndex < activity.subjectAdapter.subjects.size()) {
            activity.gradeId = activity.gradeAdapter.items.get(activity.gradeIndex)._id;
            activity.gradeName = activity.gradeAdapter.items.get(activity.gradeIndex).name;
            activity.subjectId = activity.subjectAdapter.subjects.get(activity.subjectIndex).subjectId;
            activity.subjectName = activity.subjectAdapter.subjects.get(activity.subjectIndex).name;

            // The send button becomes usable only after a complete selection, and the else branch
            // turns it off again.
            activity.sendButton.setClickable(true);
            activity.sendButton.setTextColor(activity.getResources().getColorStateList(R.color.button_enabled_text_selector));
            activity.sendButton.setBackgroundResource(R.drawable.button_enabled_bg);

            activity.selectionText.setText(activity.gradeName + " " + activity.subjectName);
            activity.selectionText.setTextColor(Color.rgb(89, 136, 209));

            // The dialog is closed only on a valid selection, so an incomplete choice keeps the
            // user in the picker.
            activity.dialog.dismiss();
        } else {
            activity.sendButton.setClickable(false);
            activity.sendButton.setTextColor(activity.getResources().getColorStateList(R.color.button_disabled_text_selector));
            activity.sendButton.setBackgroundResource(R.drawable.button_disabled_bg);
        }
    }
}
