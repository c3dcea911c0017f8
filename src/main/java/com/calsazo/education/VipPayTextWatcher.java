package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

/** Re-checks the pay button as the amount is typed. */
final class VipPayTextWatcher implements TextWatcher {
    final VipPayActivity activity;

    VipPayTextWatcher(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged fires on every edit, deletions included, so the button follows the amount
        // as it is typed.
        activity.refreshPayButton();
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
