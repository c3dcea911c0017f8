/*
 * On confirm, switches the activity's location dialog to its loading state; if the dialog has not
 * been created, the confirm does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmCallback;
import com.calsazo.education.widget.LocationDialog;

final class FindFriendCallback implements ConfirmCallback {

    final FindFriendActivity activity;

    FindFriendCallback(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if(activity.locationDialog != null) {
            activity.locationDialog.setState(LocationDialog.STATE_LOADING);
        }
    }
}
