/*
 * Handles a tap on the follow button of a TeacherFollowHolder row. With no network it only shows a
 * toast. For a logged-in user and a teacher not yet followed, it marks the teacher followed in the
 * TeacherListAdapter, posts a SelectableItem on EventBus, shows a confirmation PublishDialog and
 * then sends the follow request, whose reply goes to that adapter. A logged-out user is sent to
 * the login screen.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.evmera.network.NetworkUtils;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.event.SelectableItem;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.widget.PublishDialog;
import com.calsazo.util.UiUtils;

import de.greenrobot.event.EventBus;

final class FollowClickListener2 implements View.OnClickListener {
    final TeacherFollowHolder owner;
    final TeacherItem item;

    FollowClickListener2(TeacherFollowHolder teacherFollowHolder, TeacherItem teacherItem) {
        this.owner = teacherFollowHolder;
        this.item = teacherItem;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(this.owner.adapter.context)) {
            UiUtils.showToast(this.owner.adapter.context, "没有网络了，检查一下吧！");
        } else if (AppPreferences.isLoggedIn(this.owner.adapter.context) && !this.item.isFollowed) {
            // Reached only when the user is logged in and the teacher is not yet followed. A
            // logged-in tap on an already-followed teacher matches no branch and does nothing.
            // Local state changes before the request is sent, so the list shows the button as
            // followed at once.
            this.owner.adapter.setFollowed(this.item.teacherId, true);
            SelectableItem selectableItem = new SelectableItem();
            selectableItem.label = this.item.teacherId;
            selectableItem.selected = true;
            EventBus.getDefault().post(selectableItem);
            this.owner.adapter.notifyDataSetChanged();
            new PublishDialog(this.owner.adapter.context, 52, this.item.teacherId, "关注成功", "保存到“学习圈-我的老师”", new FollowDialogCallback(this)).show();
            TeacherApi api = new TeacherApi(this.owner.adapter.context);
            api.setListener(this.owner.adapter);
            // Sent last; the adapter set above as the listener receives the result of the request.
            api.followTeacher(this.item.teacherId, 1);
        } else if (!AppPreferences.isLoggedIn(this.owner.adapter.context)) {
            UiUtils.gotoLogin(this.owner.adapter.context);
        }
    }
}
