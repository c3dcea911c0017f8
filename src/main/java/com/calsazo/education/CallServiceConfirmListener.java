/*
 * Confirm-dialog listener for the wallet fragment: confirming dials the fixed number through
 * UiUtils from the fragment's activity, and cancelling does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.util.UiUtils;

final class CallServiceConfirmListener implements ConfirmListener {
    final AudioWalletFragment fragment;

    CallServiceConfirmListener(AudioWalletFragment audioWalletFragment) {
        this.fragment = audioWalletFragment;
    }

    @Override
    public void onConfirm() {
        UiUtils.dial(this.fragment.getActivity(), "4000000000");
    }

    @Override
    public void onCancel() {
    }
}
