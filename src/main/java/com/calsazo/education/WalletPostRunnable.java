/*
 * Posts ShowWalletFragmentRunnable to the audio wallet activity's mHandler, so that runnable runs
 * on a later pass of the message loop.
 */
package com.calsazo.education;

final class WalletPostRunnable implements Runnable {

    final AudioWalletActivity activity;

    WalletPostRunnable(AudioWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mHandler.post(new ShowWalletFragmentRunnable(this));
    }
}
