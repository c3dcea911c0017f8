/*
 * Follow-button handler for one RecommendTeacherAdapter row, bound with the row's position. With
 * no network it shows a toast. For a logged-in user and an unfollowed teacher, it marks the entry
 * followed, redraws the list, shows the PublishDialog and sends the follow request with the
 * adapter as listener. A logged-out user goes to login. Unlike FollowClickListener2, it posts no
 * EventBus event.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.evmera.network.NetworkUtils;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.RecommendTeacherItem;
import com.calsazo.education.widget.PublishDialog;
import com.calsazo.util.UiUtils;

final class RecommendFollowClickListener implements View.OnClickListener {
    final RecommendTeacherAdapter owner;
    final RecommendTeacherItem item;
    final int position;

    RecommendFollowClickListener(RecommendTeacherAdapter recommendTeacherAdapter, RecommendTeacherItem recommendTeacherItem, int i) {
        this.owner = recommendTeacherAdapter;
        this.item = recommendTeacherItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(this.owner.context)) {
            UiUtils.showToast(this.owner.context, "没有网络了，检查一下吧！");
        } else if (AppPreferences.isLoggedIn(this.owner.context) && !this.item.isFollowed) {
            // The flag is written to the list entry at the bound position, so that position must
            // still index the same teacher when the tap happens.
            this.owner.teachers.result.get(this.position).isFollowed = true;
            this.owner.notifyDataSetChanged();
            new PublishDialog(this.owner.context, 52, this.item.teacherId, "关注成功", "保存到“学习圈-我的老师”", new RecommendFollowCallback(this)).show();
            TeacherApi api = new TeacherApi(this.owner.context);
            api.setListener(this.owner);
            api.followTeacher(this.item.teacherId, 1);
        } else if (!AppPreferences.isLoggedIn(this.owner.context)) {
            UiUtils.gotoLogin(this.owner.context);
        }
    }
}
