package com.calsazo.education;

import android.content.Intent;

import com.calsazo.education.widget.ConfirmListener;

/**
 * Not enough gold for the explanation: confirming opens the wallet to recharge.
 */
final class BuyMoreAudioCallback implements ConfirmListener {
    final ResultActivity activity;

    BuyMoreAudioCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Only opens the wallet; the purchase itself is not retried here.
        activity.startActivity(new Intent(activity, AudioWalletActivity.class));
    }

    /**
     * Cancelling does nothing.
     */
    @Override
    public final void onCancel() {
    }
}
