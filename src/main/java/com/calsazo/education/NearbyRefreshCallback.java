/*
 * Confirm callback for NearbyPeopleActivity: on confirm it switches the activity's LocationDialog
 * to STATE_LOADING, and does nothing when no dialog exists.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmCallback;
import com.calsazo.education.widget.LocationDialog;

final class NearbyRefreshCallback implements ConfirmCallback {
    final NearbyPeopleActivity activity;

    NearbyRefreshCallback(NearbyPeopleActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onConfirm() {
        if (this.activity.dialog != null) {
            this.activity.dialog.setState(LocationDialog.STATE_LOADING);
        }
    }
}
