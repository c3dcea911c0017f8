package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

/**
 * The user confirmed buying an explanation: it is bought.
 */
final class BuyAudioCallback implements ConfirmListener {
    final ResultActivity activity;
    final String audioId;

    BuyAudioCallback(ResultActivity activity, String audioId) {
        this.activity = activity;
        this.audioId = audioId;
    }

    @Override
    public final void onConfirm() {
        // Buys by the id fixed when the dialog was built.
        activity.buyAudioById(audioId);
    }

    /**
     * Cancelling buys nothing.
     */
    @Override
    public final void onCancel() {
    }
}
