/*
 * Chooses platform 3 on WalletPayFragment. With a pay intent and loaded options it writes the
 * platform into the intent and payPlatform and enables the pay button. In every case it records
 * "2" in errorMessage and swaps the option icons, so a later list click in
 * RechargeOptionClickListener can apply the choice.
 */
package com.calsazo.education;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

final class WalletPlatformThreeClickListener implements View.OnClickListener {
    final WalletPayFragment fragment;
    final Intent intent;

    WalletPlatformThreeClickListener(WalletPayFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        if ((this.intent == null) || (!this.fragment.optionsLoaded)) {
        } else {
            this.intent.putExtra("platform", 3);
            this.fragment.payPlatform = 3;

            this.fragment.payButton.setClickable(true);
            ColorStateList csl = this.fragment.getResources().getColorStateList(R.color.text_color_green_selector);
            this.fragment.payButton.setTextColor(csl);
            this.fragment.payButton.setBackgroundResource(R.drawable.forum_save_bt_enable);
        }
        // Written even when the button stays disabled; "2" is what RechargeOptionClickListener
        // maps to platform 3.
        this.fragment.errorMessage = "2";
        this.fragment.firstOptionIcon.setVisibility(View.VISIBLE);
        this.fragment.secondOptionIcon.setVisibility(View.GONE);
    }
}
