/*
 * Runnable that asks AccountApi whether the invite code can be used, setting InviteCodeCallback2
 * as listener before the request so the answer reaches the same StoreActivity.
 */
package com.calsazo.education;

import com.calsazo.education.api.AccountApi;

final class InviteLoadRunnable implements Runnable {
    final StoreActivity activity;

    InviteLoadRunnable(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final StoreActivity activity = this.activity;
        final AccountApi accountApi = new AccountApi(activity.getActivity());
        accountApi.setListener(new InviteCodeCallback2(activity));
        accountApi.canUseInvitedCode();
    }
}
