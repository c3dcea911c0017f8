/*
 * Handles the reply to submitting an invite code. Status 0 sets the activity's resultCode to "ok"
 * and calls requestInviteCode on the activity. Any other status shows the server's msg as a toast,
 * and a transport failure does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.InviteModel;
import com.calsazo.util.UiUtils;

final class InviteInputCallback implements ApiListener {
    final InviteInputActivity activity;

    InviteInputCallback(InviteInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be an InviteModel; any other type throws at this cast.
        InviteModel inviteModel = (InviteModel) obj;
        if (inviteModel.status == 0) {
            activity.resultCode = "ok";
            activity.requestInviteCode();
        } else {
            String msg = inviteModel.msg;
            UiUtils.showToast(activity, msg);
        }
    }

    @Override
    public final void onFailure(Object obj) {
    }
}
