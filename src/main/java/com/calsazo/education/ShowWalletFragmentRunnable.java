/*
 * Creates a new AudioWalletFragment, stores it on the activity and places it in layout_pt_list.
 * commitAllowingStateLoss lets the commit run even after the activity's state is saved.
 */
package com.calsazo.education;

final class ShowWalletFragmentRunnable implements Runnable {
    final WalletPostRunnable owner;

    ShowWalletFragmentRunnable(WalletPostRunnable walletPostRunnable) {
        this.owner = walletPostRunnable;
    }

    @Override
    public void run() {
        this.owner.activity.walletFragment = new AudioWalletFragment();
        this.owner.activity.getSupportFragmentManager().beginTransaction().replace(R.id.layout_pt_list, this.owner.activity.walletFragment).commitAllowingStateLoss();
    }
}
