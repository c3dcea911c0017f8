/*
 * Callback given to FriendAdapter's add-friend success dialog; onPublished does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.PublishCallback;

final class FriendDialogListener implements PublishCallback {
    final FriendAdapter owner;

    FriendDialogListener(FriendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onPublished() {
    }
}
