/*
 * Keeps the comment screen in step with typing: after each change the counter shows the comment
 * length over 200, and for selectedType 3 the submit button is enabled only while the comment is
 * non-empty.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

final class EvaluateTextWatcher implements TextWatcher {
    final EvaluateAudioActivity activity;

    EvaluateTextWatcher(EvaluateAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) { }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // The length is read from commentInput rather than the callback's text, and only the
        // number is coloured; 12 characters display as 12/200.
        activity.counterView.setText(Html.fromHtml("<font color='#0091ff'>" + activity.commentInput.getText().toString().length() + "</font>/200"));

        // For any other selectedType the button's state is not touched here.
        if (activity.selectedType == 3) {
            if (activity.commentInput.getText().toString().length() > 0) {
                activity.submitButton.setClickable(true);
                activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.evaluate_submit_clickable));
                activity.submitButton.setBackgroundResource(R.drawable.btn_dialog_blue_bg);
            } else {
                activity.submitButton.setClickable(false);
                activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.evaluate_submit_unclickable));
                activity.submitButton.setBackgroundResource(R.drawable.btn_dialog_gray_bg);
            }

        }
    }
}
