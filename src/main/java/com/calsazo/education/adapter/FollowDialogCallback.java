/*
 * Callback handed to the PublishDialog that appears after a follow from a TeacherFollowHolder row;
 * its onPublished does nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.widget.PublishCallback;

final class FollowDialogCallback implements PublishCallback {
    final FollowClickListener2 owner;

    FollowDialogCallback(FollowClickListener2 followClickListener2) {
        this.owner = followClickListener2;
    }

    @Override
    public final void onPublished() {
    }
}
