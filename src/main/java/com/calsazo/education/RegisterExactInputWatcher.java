/*
 * Enables submit on the registration form with a mobile number only when the code field holds
 * exactly 6 characters and the password at least 6. Otherwise the button becomes unclickable with
 * the disabled style.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

final class RegisterExactInputWatcher implements TextWatcher {
    final Register_HaveMobile owner;

    RegisterExactInputWatcher(Register_HaveMobile activity) {
        this.owner = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read from the activity, not from s, so the result is the same whichever
        // field changed. A 7-character code keeps the button disabled.
        if (6 == this.owner.codeInput.getText().length() && this.owner.passwordInput.getText().length() >= 6) {
            this.owner.submitButton.setClickable(true);
            ColorStateList colors = this.owner.getResources().getColorStateList(R.color.ui2_ccc_btn_text);
            this.owner.submitButton.setTextColor(colors);
            this.owner.submitButton.setBackgroundResource(R.drawable.ui2_btn);
        } else {
            this.owner.submitButton.setClickable(false);
            ColorStateList colors = this.owner.getResources().getColorStateList(R.color.ui2_btn_disabled_text);
            this.owner.submitButton.setTextColor(colors);
            this.owner.submitButton.setBackgroundResource(R.drawable.ui2_btn_disabled);
        }

    }
}
