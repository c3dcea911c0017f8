/*
 * Keeps the card number field formatted and the submit button in step with it. Each change runs
 * the text through formatCardNumber. If that changes the text, the formatted text is written back
 * and the cursor moves to the end, which fires this watcher again. The button is updated only on a
 * pass where the text is already formatted.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

final class RechargeCardTextWatcher implements TextWatcher {
    final RechargeCardActivity owner;

    RechargeCardTextWatcher(RechargeCardActivity activity) {
        this.owner = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
    }

    public final void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        String sourceText = this.owner.cardNumberInput.getText().toString();
        String targetText = RechargeCardActivity.formatCardNumber(sourceText);
        int length;
        // Comparing before rewriting ends the recursion: the second call sees equal text and goes
        // on to the button branches.
        if (!sourceText.equals(targetText)) {
            this.owner.cardNumberInput.setText(targetText);
            length = targetText.length();
            this.owner.cardNumberInput.setSelection(length);
        } else if (this.owner.cardNumberInput.getText().length() >= 10) {
            this.owner.submitButton.setClickable(true);
            ColorStateList colors = this.owner.getResources().getColorStateList(R.color.ui2_btn_text);
            this.owner.submitButton.setTextColor(colors);
            this.owner.submitButton.setBackgroundResource(R.drawable.ui2_btn);
        } else {
            this.owner.submitButton.setClickable(false);
            // length is reused here to hold a color int.
            length = this.owner.getResources().getColor(R.color.button_gray_text);
            this.owner.submitButton.setTextColor(length);
            this.owner.submitButton.setBackgroundResource(R.drawable.ui2_btn_disabled);
        }
    }
}
