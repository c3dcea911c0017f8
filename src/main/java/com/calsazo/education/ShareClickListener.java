package com.calsazo.education;

import android.view.View;

/**
 * Gift button of the mall: loads the user's invite code, then InviteCodeCallback2 opens the share
 * dialog with it (or says the invite limit is reached).
 */
final class ShareClickListener implements View.OnClickListener {
    final StoreActivity activity;

    ShareClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All the work happens in StoreActivity.refreshUi; this listener holds no state of its
        // own.
        this.activity.refreshUi();
    }
}
