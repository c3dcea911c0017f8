/*
 * Turns the mobile-login next button on only when the phone field holds exactly 11 characters,
 * switching its text colour and background between the active style and the gray style.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    final LoginActivity_InputMobile activity;

    PhoneTextWatcher(LoginActivity_InputMobile activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, not the content: 10 or 12 characters disable the button, and
        // any 11 characters enable it. The field is read directly, so the check reflects the text
        // after this change.
        if (activity.phoneInput.getText().length() == 11) {
            activity.nextButton.setClickable(true);
            ColorStateList colorStateList = activity.getResources().getColorStateList(R.color.btn_simple_text_color);
            activity.nextButton.setTextColor(colorStateList);
            activity.nextButton.setBackgroundResource(R.drawable.style_default_simple_button);
        } else {
            activity.nextButton.setClickable(false);
            ColorStateList colorStateList = activity.getResources().getColorStateList(R.color.btn_simple_text_inactive_color);
            activity.nextButton.setTextColor(colorStateList);
            activity.nextButton.setBackgroundResource(R.drawable.style_default_gray_button);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
