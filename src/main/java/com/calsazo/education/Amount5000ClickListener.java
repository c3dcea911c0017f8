/*
 * Click handler for the "5000" preset on VipRechargePayFragment: it empties the custom amount box,
 * then marks the third option, stores "5000" as amount and refreshes the submit button.
 */
package com.calsazo.education;

import android.view.View;

final class Amount5000ClickListener implements View.OnClickListener {
    final VipRechargePayFragment fragment;

    Amount5000ClickListener(VipRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // If AmountTextWatcher is attached to this box, emptying it clears the option selection
        // and amount, so this step must come before they are set.
        this.fragment.customAmountEdit.setText("");
        VipRechargePayFragment.selectThirdOption(this.fragment);
        this.fragment.amount = "5000";
        VipRechargePayFragment.updateSubmitButton(this.fragment);
    }
}
