/*
 * Back button for StoreActivity: steps the web view one page back while it has history, and only
 * finishes the activity once there is no page left to go back to.
 */
package com.calsazo.education;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final StoreActivity activity;

    BackClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.appView.canGoBack()) {
            this.activity.appView.goBack();
            return;
        } else {
            this.activity.finish();
            return;
        }
    }
}
