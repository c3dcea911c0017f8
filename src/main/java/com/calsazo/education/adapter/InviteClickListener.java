/*
 * Forwards a tap to FriendAdapter.requestFriend with the keyword fixed at creation; unlike
 * RequestClickListener it leaves clickedPosition unchanged.
 */
package com.calsazo.education.adapter;

import android.view.View;

final class InviteClickListener implements View.OnClickListener {
    final FriendAdapter owner;
    final String keyword;

    InviteClickListener(FriendAdapter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        owner.requestFriend(keyword);
    }
}
