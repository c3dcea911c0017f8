/*
 * Forwards a tap on a friend row's action button to FriendAdapter.requestFriend with that row's
 * request id. It then records the row position, so the adapter's onSuccess can look up that row's
 * user.
 */
package com.calsazo.education.adapter;

import android.view.View;

final class RequestClickListener implements View.OnClickListener {
    final FriendAdapter owner;
    final String requestId;
    final int position;

    RequestClickListener(FriendAdapter owner, String requestId, int position) {
        this.owner = owner;
        this.requestId = requestId;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.requestFriend(requestId);
        owner.clickedPosition = position;
    }
}
