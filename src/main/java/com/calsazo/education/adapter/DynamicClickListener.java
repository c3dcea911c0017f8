/*
 * Opens MyDynamicActivity for a ranking row. When CommonUtils.isCurrentUser matches the row's user
 * id, the screen starts with true and no item; otherwise it starts with false and the row's
 * RankListItem.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.MyDynamicActivity;
import com.calsazo.education.model.RankListItem;
import com.calsazo.education.util.CommonUtils;

final class DynamicClickListener implements View.OnClickListener {
    final FriendAdapter owner;
    final String userId;
    final RankListItem item;

    DynamicClickListener(FriendAdapter owner, String userId, RankListItem item) {
        this.owner = owner;
        this.userId = userId;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (CommonUtils.isCurrentUser(userId, owner.context)) {
            MyDynamicActivity.start(owner.context, true, null);
        } else {
            MyDynamicActivity.start(owner.context, false, item);
        }
    }
}
