/*
 * Opens the payment screen for a wallet recharge, passing null as the second argument along with
 * the wallet recharge title resource.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.pay.PayLauncher;
import com.calsazo.education.pay.PayType;

final class WalletRechargeClickListener implements View.OnClickListener {
    final RechargeOptionActivity owner;

    WalletRechargeClickListener(RechargeOptionActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        PayLauncher.startPayActivity(this.owner, null, R.string.title_activity_recharge_wallet, PayType.WALLET);
    }
}
