/*
 * Handles the server's answer to binding an invite code. A success answer shows a toast, which is
 * either a confirmation or the server's message, and then lets the activity continue.
 */
package com.calsazo.education;

import com.calsazo.education.model.InviteModel;
import com.calsazo.education.util.CommonUtils;

/**
 * 邀请码绑定协议接口
 */
final class InviteCodeCallback implements com.calsazo.education.api.ApiListener {
    final SettingAfterRegActivity activity;

    InviteCodeCallback(SettingAfterRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        InviteModel inviteModel = (InviteModel) object;
        // Status 0 means the code took effect. Any other status shows the server's msg text, but
        // the flow still continues.
        if (inviteModel.status == 0) {
            CommonUtils.showToast(activity, "邀请码生效");
            activity.onInviteHandled();
        } else {
            String msg = inviteModel.msg;
            CommonUtils.showToast(activity, msg);
            activity.onInviteHandled();
        }
    }

    @Override
    public final void onFailure(Object object) {
        // Only a String failure payload lets the activity continue; other failure payloads leave
        // it where it is.
        if (object instanceof String) {
            activity.onInviteHandled();
        }
    }
}
