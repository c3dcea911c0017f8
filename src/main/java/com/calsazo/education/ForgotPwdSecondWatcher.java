/*
 * Text watcher for the password side of the reset form. Once passwordInput holds at least 6
 * characters, it enables submit if codeInput also does and disables it otherwise.
 * ForgotPwdFirstWatcher applies the same test starting from codeInput.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class ForgotPwdSecondWatcher implements TextWatcher {

    final ForgotPwdActivity_v4 activity;

    ForgotPwdSecondWatcher(ForgotPwdActivity_v4 activity) {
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
        // With passwordInput under 6 characters no branch runs and the button keeps its prior
        // state, so dropping from 6 to 5 characters does not disable it.
        if (activity.passwordInput.getText().length() >= 6) {
            if (activity.codeInput.getText().length() >= 6) {
                // Clickability, text color selector and background change together in both
                // branches, so the button never looks enabled while unclickable.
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
