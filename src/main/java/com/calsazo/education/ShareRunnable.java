/*
 * Builds and shows the share dialog from a JsShareModel. It takes the title, description and
 * banner, falls back to a fixed logo image when the banner is empty, and derives the share link
 * from the model id. It also stores the link, title and description on the activity.
 */
package com.calsazo.education;

import android.text.TextUtils;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.JsShareModel;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.education.wxapi.WXEntryActivity;

final class ShareRunnable implements Runnable {

    final JsBridgeActivity activity;
    final JsShareModel shareModel;

    ShareRunnable(JsBridgeActivity activity, JsShareModel shareModel) {
        this.activity = activity;
        this.shareModel = shareModel;
    }

    @Override
    public final void run() {
        String shareImgUrl = shareModel.banner;

        String shareTitle = shareModel.title;

        activity.shareDescription = shareModel.description;

        // TextUtils.isEmpty treats a null banner and an empty one the same way.
        if (TextUtils.isEmpty(shareImgUrl)) {
            shareImgUrl = "http://www.company.example/images/logo.3.0.png";
        }

        UserInfo appUserInfo = AppPreferences.getUser(activity.context);
        if (null != appUserInfo) {
            appUserInfo.getInvite_code();
        }
        // The link is a fixed endpoint with shareModel.id as the specialId query value.
        String shareUrl = "http://webapi.company-api.example/api/special/getSpecialContent?specialId=" + shareModel.id;

        activity.shareUrl = shareUrl;
        activity.shareTitle = shareTitle;

        ShareDialog shareDialog = new ShareDialog(activity.context, shareTitle, activity.shareDescription, shareImgUrl, shareUrl);
        shareDialog.setShareType(2);
        shareDialog.setShareText(shareTitle);
        // returnType is a static field, so this value stays set after the dialog closes until
        // other code changes it.
        WXEntryActivity.returnType = 2;
        shareDialog.show();
        shareDialog.setEmptyMessage("好东西要分享，好朋友更亲近");
    }
}
