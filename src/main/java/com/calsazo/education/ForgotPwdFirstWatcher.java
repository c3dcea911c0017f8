/*
 * Text watcher that enables the submit button once codeInput holds at least 6 characters and
 * passwordInput does too, and disables it when passwordInput is shorter. ForgotPwdSecondWatcher
 * runs the same check with the roles swapped.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgotPwdFirstWatcher implements TextWatcher {

    final ForgotPwdActivity_v4 activity;

    ForgotPwdFirstWatcher(ForgotPwdActivity_v4 activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With codeInput under 6 characters no branch runs and the button keeps its prior state,
        // so deleting codeInput from 6 to 5 characters leaves an enabled button enabled.
        if (activity.codeInput.getText().length() >= 6) {
            if (activity.passwordInput.getText().length() >= 6) {
                // Clickability, text color selector and background change together, and the
                // disabled branch mirrors all three so appearance and clickability stay in step.
                activity.submitButton.setClickable(true);
                activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.button_enabled_text_selector));
                activity.submitButton.setBackgroundResource(R.drawable.button_enabled_bg);
            } else {
                activity.submitButton.setClickable(false);
                activity.submitButton.setTextColor(activity.getResources().getColorStateList(R.color.button_disabled_text_selector));
                activity.submitButton.setBackgroundResource(R.drawable.button_disabled_bg);
            }
        }
    }
}
