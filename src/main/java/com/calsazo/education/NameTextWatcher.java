/*
 * Resizes the contact name box by its content after every change: 15 sp text while it holds any
 * characters and 13 sp when it is empty. It reads the box itself, not the callback arguments.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
    final VipRechargePayFragment fragment;

    NameTextWatcher(VipRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.fragment.contactNameEdit.getText().length() > 0) {
            this.fragment.contactNameEdit.setTextSize(15.0f);
        } else {
            this.fragment.contactNameEdit.setTextSize(13.0f);
        }
    }
}
