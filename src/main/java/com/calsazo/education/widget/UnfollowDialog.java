package com.calsazo.education.widget;

import com.calsazo.education.R;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.api.TeacherApi;

/**
 * Asks before unfollowing the teacher of a teacher page. On confirm the unfollow (flag 0) is sent
 * and its result goes to the page's fragment, which sets the follow icon from it.
 */
public final class UnfollowDialog implements ConfirmListener {
    private final TeacherDetailNewActivity activity;
    private final ConfirmDialog dialog;

    public UnfollowDialog(TeacherDetailNewActivity activity) {
        this.activity = activity;
        this.dialog = new ConfirmDialog(activity, 1, activity.getString(R.string.teacher_unfollow_message),
                activity.getString(R.string.teacher_unfollow_cancel), activity.getString(R.string.teacher_unfollow_confirm), this);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        TeacherApi api = new TeacherApi(activity);
        // The reply goes to the fragment, which must not be null when confirm is tapped.
        api.setListener(activity.teacherFragment);
        api.followTeacher(activity.teacherId, 0);
    }
}
