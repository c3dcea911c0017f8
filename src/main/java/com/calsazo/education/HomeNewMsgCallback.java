/*
 * Shows or hides HomeActivity's new-message dot from the server's new-message status. The dot is
 * shown when the reply reports something new or when the activity's newMsgPinned flag is set.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.NewMsgStatusModel;

final class HomeNewMsgCallback implements ApiListener {
    final HomeActivity activity;

    HomeNewMsgCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of another type, like any failure, leaves the dot as it was.
        if (result instanceof NewMsgStatusModel) {
            NewMsgStatusModel newMsgStatusModel = (NewMsgStatusModel) result;
            // newMsgPinned keeps the dot visible even when the server reports nothing new or the
            // reply has no result.
            if ((newMsgStatusModel != null && newMsgStatusModel.result != null && newMsgStatusModel.result.hasNew) || activity.newMsgPinned) {
                activity.newMsgDot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the dot's space in the layout, so nearby views
                // do not shift.
                activity.newMsgDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void onFailure(Object error) {
    }
}
