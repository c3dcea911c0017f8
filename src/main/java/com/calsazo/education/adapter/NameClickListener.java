/*
 * Opens a profile or a user card from the author id and friend flag stored for one post row;
 * PostCursorAdapter2 attaches it to the avatar image. Rapid repeat taps, empty ids and the
 * signed-in user's own id are ignored.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.FriendSupportPresenter;

final class NameClickListener implements View.OnClickListener {
    final PostCursorAdapter2 adapter;
    final String userId;
    final String isFriend;

    NameClickListener(PostCursorAdapter2 adapter, String userId, String isFriend) {
        this.adapter = adapter;
        this.userId = userId;
        this.isFriend = isFriend;
    }

    @Override
    public final void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        if (CharSequenceUtils.isEmpty(userId) || userId.equals(AppPreferences.getUserId(adapter.context))) {
            return;
        }
        // Only the exact string "true" counts as a friend. Null or any other value sends a card
        // request through a new FriendSupportPresenter, which is kept on the adapter in place of
        // any earlier one.
        if ("true".equals(isFriend)) {
            FriendDetailNewActivity.start((Activity) adapter.context, userId, 2);
        } else {
            adapter.userCardHelper = new FriendSupportPresenter(adapter.context, 1);
            adapter.userCardHelper.askQuestion(userId);
        }
    }
}
