/*
 * Handles the answer to AccountApi.canUseInvitedCode, which InviteLoadRunnable starts. The
 * returned invite code is stored on StoreActivity; when the result's flag is set, a ShareDialog
 * offers the code with a share text, logo and download link, otherwise an alert reports that the
 * invite limit is full. On failure a String error is shown as a toast, and any other failure value
 * is ignored.
 */
package com.calsazo.education;

import android.app.AlertDialog;
import android.content.Context;

import com.calsazo.education.model.CodeUseModel;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.util.UiUtils;

final class InviteCodeCallback2 implements com.calsazo.education.api.ApiListener {
    final StoreActivity activity;

    InviteCodeCallback2(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        CodeUseModel.code_result codeResult = (CodeUseModel.code_result) result;
        final boolean isValid = codeResult.flag;
        // Stored before the branch, so the activity keeps the code even when the flag is false.
        this.activity.inviteCode = codeResult.invite_code;

        if (isValid) {
            final StoreActivity activity = this.activity;
            // The share text embeds the code just taken from the result.
            final String shareContent = "邀请码：" + this.activity.inviteCode + "下载示例应用，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！";
            final ShareDialog shareDialog = new ShareDialog(
                    activity.getActivity(),
                    activity.inviteCode,
                    2,
                    shareContent,
                    "http://www.app.example/images/logo.png",
                    "http://www.app.example/html/download.html");
            shareDialog.show();
            shareDialog.setEmptyMessage(activity.inviteCode);
        } else {
            final StoreActivity activity = this.activity;
            final AlertDialog dialog = new AlertDialog.Builder(activity.getActivity()).create();
            dialog.setMessage("您的邀请人数已满");
            dialog.setButton(-1, "确定", new DismissClickListener(activity));
            dialog.show();
        }
    }

    @Override
    public final void onFailure(Object result) {
        if (result instanceof String) {
            final String error = (String) result;
            UiUtils.showToast((Context) this.activity.getActivity(), error);
        }
    }
}
