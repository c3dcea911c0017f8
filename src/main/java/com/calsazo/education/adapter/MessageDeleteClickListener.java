/*
 * Handles a tap on a message's delete button. Without a connection it shows a toast and stops.
 * Otherwise it asks for confirmation through a ConfirmDialog, whose MessageDeleteCallback sends
 * the removal request.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.model.TeacherMessageListItem;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.util.UiUtils;
import com.calsazo.network.NetworkUtils;

final class MessageDeleteClickListener implements View.OnClickListener {
    final TeacherMessageAdapter owner;
    final TeacherMessageListItem item;

    MessageDeleteClickListener(TeacherMessageAdapter teacherMessageAdapter, TeacherMessageListItem teacherMessageListItem) {
        this.owner = teacherMessageAdapter;
        this.item = teacherMessageListItem;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected(this.owner.context)) {
            UiUtils.showToast(this.owner.context, "当前无网络，请稍候再试");
            return;
        }

        MessageDeleteCallback ccb = new MessageDeleteCallback(this);
        ConfirmDialog cd = new ConfirmDialog(this.owner.context, 1, "确认删除这条留言", "取消", "删除", ccb);
        // A dialog needs a live window, so it is shown only for an Activity context that is not
        // finishing; in any other case the tap is dropped silently.
        if (this.owner.context instanceof Activity && !((Activity) this.owner.context).isFinishing()) {
            cd.show();
        }
    }
}
