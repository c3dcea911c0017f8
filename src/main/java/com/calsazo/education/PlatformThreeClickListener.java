/*
 * Selects pay channel 3 on VipRechargePayFragment: hides the first check icon, shows the second,
 * stores 3 in payChannel, then refreshes the submit button for the new channel.
 */
package com.calsazo.education;

import android.view.View;

final class PlatformThreeClickListener implements View.OnClickListener {
    final VipRechargePayFragment fragment;

    PlatformThreeClickListener(VipRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.firstIcon.setVisibility(View.GONE);
        this.fragment.secondIcon.setVisibility(View.VISIBLE);
        this.fragment.payChannel = 3;
        VipRechargePayFragment.updateSubmitButton(this.fragment);
    }
}
