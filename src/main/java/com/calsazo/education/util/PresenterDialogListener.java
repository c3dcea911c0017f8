/*
 * PublishCallback that FriendSupportPresenter hands to PublishDialog; it keeps the presenter but
 * does nothing when onPublished fires.
 */
package com.calsazo.education.util;

import com.calsazo.education.widget.PublishCallback;

final class PresenterDialogListener implements PublishCallback {

    final FriendSupportPresenter presenter;

    PresenterDialogListener(FriendSupportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPublished() {

    }
}
