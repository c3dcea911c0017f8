/*
 * On confirmation, reads the stored HTTP token and hands it to PersonalDetailFragment's static
 * logout method; cancelling does nothing.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.ConfirmListener;

final class CacheClearConfirm implements ConfirmListener {
    final PersonalDetailFragment fragment;

    CacheClearConfirm(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        // The token is read when the user confirms, so the value stored at that moment is the one
        // passed on.
        String token = AppPreferences.getHttpToken(this.fragment.getActivity());
        PersonalDetailFragment.logout(this.fragment, token);
    }

    @Override
    public final void onCancel() {
    }
}
