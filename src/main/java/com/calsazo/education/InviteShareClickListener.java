/*
 * Dispatches taps on InviteFriendsActivity's share entries. The tapped view is compared by
 * identity with five layouts, and each branch returns once handled, so at most one share runs per
 * tap. The first three branches also log a named event to both analytics agents.
 * AppConstants.isUploading is reset at the start of every tap and set to true only by the
 * inviteLayout branch.
 */
package com.calsazo.education;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.util.AppConstants;
import com.calsazo.education.wxapi.WXEntryActivity;
import com.calsazo.education.util.ShareManager;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class InviteShareClickListener implements View.OnClickListener {
    final InviteFriendsActivity activity;

    InviteShareClickListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConstants.isUploading = false;
        // ShareManager keeps the activity and the app ids in static setters, so they are set on
        // every tap before any share call uses them.
        ShareManager shareManager = ShareManager.getInstance(activity.context);
        ShareManager.setActivity((Activity) activity.context);
        if (view == activity.titleLayout) {
            // returnType is set to 2 before the share starts, ready for WXEntryActivity when that
            // activity is opened.
            WXEntryActivity.returnType = 2;
            ShareManager.setWxAppId("YOUR_WX_APP_ID");
            // The title and SMS branches differ only in the first shareTo argument, the title text
            // and the event name. The SMS branch passes the body text as the title as well.
            shareManager.shareTo(1, "好东西与你分享", "下载知行课堂，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！", "http://www.studyapp.example/html/download.html", 2, "http://www.studyapp.example/images/logo.png");
            MobclickAgent.onEvent(activity.context, "Sub_Share_WX");
            TCAgent.onEvent(activity.context, "Sub_Share_WX");
            return;
        }
        if (view == activity.smsLayout) {
            WXEntryActivity.returnType = 2;
            ShareManager.setWxAppId("YOUR_WX_APP_ID");
            shareManager.shareTo(0, "下载知行课堂，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！", "下载知行课堂，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！", "http://www.studyapp.example/html/download.html", 2, "http://www.studyapp.example/images/logo.png");
            MobclickAgent.onEvent(activity.context, "Sub_Share_PYQ");
            TCAgent.onEvent(activity.context, "Sub_Share_PYQ");
            return;
        }
        if (view == activity.inviteLayout) {
            // This branch sets isUploading, and it stays true until the next tap resets it at the
            // top.
            AppConstants.isUploading = true;
            ShareManager.setQqAppId("YOUR_WEIBO_APP_KEY");
            ShareManager.setWeiboAppKey(HomeActivity.weiboKey);
            // Empty texts, an empty link and a null image are passed here. The Weibo key is read
            // from HomeActivity's static weiboKey.
            shareManager.shareTo(4, "", "", "", 0, null);
            MobclickAgent.onEvent(activity.context, "Sub_Share_WeiBo");
            TCAgent.onEvent(activity.context, "Sub_Share_WeiBo");
            return;
        }
        // contactLayout calls shareToQq and wechatLayout calls shareToQzone. Neither sets
        // returnType nor logs an analytics event.
        if (view == activity.contactLayout) {
            shareManager.shareToQq("好东西与你分享", "下载知行课堂，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！", "http://www.studyapp.example/images/logo.png", "http://www.studyapp.example/html/download.html");
            return;
        }
        if (view == activity.wechatLayout) {
            shareManager.shareToQzone("好东西与你分享", "下载知行课堂，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！", "http://www.studyapp.example/images/logo.png", "http://www.studyapp.example/html/download.html");
        }
    }
}
