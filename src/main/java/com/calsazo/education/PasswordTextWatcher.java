/*
 * Enables the password screen's next button once the password field holds at least six characters
 * and disables it otherwise, checking again on every text change.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class PasswordTextWatcher implements TextWatcher {

    final LoginActivity_InputPwd activity;

    PasswordTextWatcher(LoginActivity_InputPwd activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. Example: five characters give length 5, which is
        // not greater than 5, so the button stays off.
        if (activity.pwdInput.getText().length() > 5) { // 密码可用
            activity.updateNextButton(true);
        } else {
            activity.updateNextButton(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
