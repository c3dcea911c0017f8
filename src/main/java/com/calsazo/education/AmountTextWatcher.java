/*
 * Keeps VipRechargePayFragment's amount in step with the custom amount box: on each edit it clears
 * the preset selection, copies the text into amount and refreshes the submit button, and a leading
 * zero is wiped as soon as it appears. The tip text is shown before each change and hidden again
 * once the box is empty.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class AmountTextWatcher implements TextWatcher {
    final VipRechargePayFragment fragment;

    AmountTextWatcher(VipRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.fragment.customAmountEdit.getText() != null && this.fragment.customAmountEdit.getText().toString().length() == 0) {
            this.fragment.tipText.setVisibility(View.INVISIBLE);
        }
        VipRechargePayFragment.clearOptionSelection(this.fragment);
        this.fragment.amount = this.fragment.customAmountEdit.getText().toString();
        // Text starting with "0", such as "05", skips the button refresh.
        if (!this.fragment.amount.startsWith("0")) {
            VipRechargePayFragment.updateSubmitButton(this.fragment);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.fragment.tipText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the box itself rather than the callback arguments, so the check sees the full
        // current text.
        if (this.fragment.customAmountEdit.getText().length() > 0) {
            String oldAmount = String.valueOf(this.fragment.customAmountEdit.getText().toString().charAt(0));
            if (oldAmount.equals("0")) {
                // Any text whose first character is "0" ("0", "012") is replaced by "", so the box
                // never holds a leading zero for long.
                this.fragment.customAmountEdit.setText("");
            }
        }
    }
}
