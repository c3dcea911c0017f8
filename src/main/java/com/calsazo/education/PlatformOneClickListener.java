/*
 * Selects pay channel 1 on VipRechargePayFragment: shows the first check icon, hides the second,
 * stores 1 in payChannel, then refreshes the submit button for the new channel.
 */
package com.calsazo.education;

import android.view.View;

final class PlatformOneClickListener implements View.OnClickListener {
    final VipRechargePayFragment fragment;

    PlatformOneClickListener(VipRechargePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.firstIcon.setVisibility(View.VISIBLE);
        this.fragment.secondIcon.setVisibility(View.GONE);
        this.fragment.payChannel = 1;
        VipRechargePayFragment.updateSubmitButton(this.fragment);
    }
}
