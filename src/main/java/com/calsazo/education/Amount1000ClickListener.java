/*
 * Click handler for the "1000" preset on VipRechargePayFragment: it empties the custom amount box,
 * then marks the first option, stores "1000" as amount and refreshes the submit button.
 */
package com.calsazo.education;

import android.view.View;

final class Amount1000ClickListener implements View.OnClickListener {
    final VipRechargePayFragment fragment;

    Amount1000ClickListener(VipRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // If AmountTextWatcher is attached to this box, emptying it clears the option selection
        // and amount, so this step must come before they are set.
        this.fragment.customAmountEdit.setText("");
        VipRechargePayFragment.selectFirstOption(this.fragment);
        this.fragment.amount = "1000";
        VipRechargePayFragment.updateSubmitButton(this.fragment);
    }
}
