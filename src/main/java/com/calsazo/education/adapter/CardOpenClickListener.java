/*
 * Handles taps on a post's avatar frame, acting on the adapter's current circle owner rather than
 * on the tapped row. A friend opens the friend detail screen; anyone else logs an analytics event
 * and gets a card request through a new FriendSupportPresenter.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;
import com.umeng.analytics.MobclickAgent;

final class CardOpenClickListener implements View.OnClickListener {
    final PostCursorAdapter2 adapter;

    CardOpenClickListener(PostCursorAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // All four checks must pass: the tap is not a rapid repeat, a circle is set, its userId is
        // non-empty, and that id is not the signed-in user's.
        if (!CommonUtils.isFastClick() && adapter.circle != null
                && !CharSequenceUtils.isEmpty(adapter.circle.userId)
                && !adapter.circle.userId.equals(AppPreferences.getUserId(adapter.context))) {
            String isFriend = adapter.circle.is_friend;
            // The chosen id is also kept in adapter.clickedUserId, which is shared adapter state
            // that the next tap overwrites.
            adapter.clickedUserId = adapter.circle.userId;
            if ("true".equals(isFriend)) {
                FriendDetailNewActivity.start((Activity) adapter.context, adapter.clickedUserId, 2);
            } else {
                MobclickAgent.onEvent(adapter.context, "Cir_Open_Card");
                adapter.userCardHelper = new FriendSupportPresenter(adapter.context, 1);
                adapter.userCardHelper.askQuestion(adapter.clickedUserId);
            }
        }
    }
}
