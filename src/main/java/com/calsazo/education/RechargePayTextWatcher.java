/*
 * Re-checks the pay button on each edit of the amount field and hides the error view. The trimmed
 * text goes to q.e; when that returns true the button is disabled and greyed, otherwise it is
 * enabled with its active style.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class RechargePayTextWatcher implements TextWatcher {
    final RechargeCardPayActivity owner;

    RechargePayTextWatcher(RechargeCardPayActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
    }

    @Override
    public final void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        // Hidden on every keystroke, so an earlier error disappears as soon as the user edits.
        this.owner.errorView.setVisibility(View.GONE);
        if (com.tencent.c.q.e(this.owner.amountInput.getText().toString().trim())) {
            // Enabled and clickable are always set together in both branches.
            this.owner.payButton.setEnabled(false);
            this.owner.payButton.setClickable(false);
            this.owner.payButton.setBackgroundResource(R.drawable.ui2_btn_disabled);
            this.owner.payButton.setTextColor(this.owner.getResources().getColor(R.color.button_gray_text));
        } else {
            this.owner.payButton.setEnabled(true);
            this.owner.payButton.setClickable(true);
            this.owner.payButton.setBackgroundResource(R.drawable.ui2_ccc_btn);
            this.owner.payButton.setTextColor(this.owner.getResources().getColorStateList(R.color.ui2_ccc_btn_text));
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
