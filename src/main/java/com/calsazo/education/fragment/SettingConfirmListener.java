/*
 * Follows the same confirm flow as CacheClearConfirm but for SettingFragment: confirming reads the
 * stored HTTP token and passes it to SettingFragment.logout; cancelling does nothing.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.ConfirmListener;

final class SettingConfirmListener implements ConfirmListener {
    final SettingFragment fragment;

    SettingConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        String token = AppPreferences.getHttpToken(this.fragment.getActivity());
        SettingFragment.logout(this.fragment, token);
    }

    @Override
    public final void onCancel() {
    }
}
