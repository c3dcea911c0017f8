/*
 * Enables submit on the registration form with a mobile number when the code field holds at least
 * 6 characters and the password at least 6; otherwise it disables the button. A 7-character code
 * with a 6-character password enables it.
 */
package com.calsazo.education;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

final class RegisterInputWatcher implements TextWatcher {
    final Register_HaveMobile owner;

    RegisterInputWatcher(Register_HaveMobile activity) {
        this.owner = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields from the activity, so the result does not depend on which field
        // changed.
        if (6 <= this.owner.codeInput.getText().length() && this.owner.passwordInput.getText().length() >= 6) {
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
