/*
 * Click handler for a user card in a CircleAdapter row. It ignores fast repeat clicks and records
 * the user id on the adapter. For a friend it opens the friend detail screen. For a non-friend it
 * logs an analytics event and has a new FriendSupportPresenter ask a question to that user.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;
import com.umeng.analytics.MobclickAgent;

final class FriendCardClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final String userId;
    final String isFriend;

    FriendCardClickListener(CircleAdapter circleAdapter, String userId2, String isFriend2) {
        owner = circleAdapter;
        userId = userId2;
        isFriend = isFriend2;
    }

    @Override
    public final void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            owner.friendUserId = userId;
            // isFriend is a string flag. Any value other than "true" or "false", including null,
            // does nothing beyond storing the id.
            if ("true".equals(isFriend)) {
                FriendDetailNewActivity.start(owner.activity,owner.friendUserId,2);
            } else if ("false".equals(isFriend)) {
                MobclickAgent.onEvent(owner.mContext, "Cir_Open_Card");
                // Each such click replaces the adapter's supportPresenter with a new one.
                owner.supportPresenter = new FriendSupportPresenter(owner.mContext, 1);
                owner.supportPresenter.askQuestion(owner.friendUserId);
            }
        }
    }
}
