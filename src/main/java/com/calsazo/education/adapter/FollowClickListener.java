/*
 * Handles taps on a row's ask button. A logged-in user first gets the number of teachers already
 * asked about this question, and RequestCountListener chooses the next dialog. Otherwise an ask
 * dialog opens right away: the audio dialog when followed is true, the teacher dialog when false,
 * both given a VIP level.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.view.View;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.util.CommonUtils;

final class FollowClickListener implements View.OnClickListener {
	final TeacherListAdapter adapter;
	final TeacherItem item; 
	final boolean followed;
	
	FollowClickListener(TeacherListAdapter adapter,TeacherItem item,boolean followed){
		this.adapter=adapter;
		this.item=item;
		this.followed=followed;
	}

	@Override
	public final void onClick(View v) {
		 if (CommonUtils.isLoggedIn(adapter.context)) {
             TeacherApi teacherApi = new TeacherApi(adapter.context);
             teacherApi.setListener(new RequestCountListener(this));
             teacherApi.getFeudRequestTeacherCount(adapter.questionId);
         } else {
             // The level falls back to 1 when vipLevel is not an integer string, and negative
             // values are clamped to 0. For example, "-2" becomes 0 and "abc" stays 1.
             int vipLvl = 1;
             try {
                 vipLvl = Integer.valueOf(HomeActivity.vipLevel);
             } catch (Exception e) {
                 // keeps the default level when the value is not a number
             }
             if (vipLvl < 0) {
                 vipLvl = 0;
             }
             if (followed) {
                 CommonUtils.showAudioAskDialog(
                         (Activity) adapter.context, vipLvl,
                         6,
                         new AskSuccessListener(adapter, item,followed),
                         item.audioInfo.audioId,
                         item.nickname);
             } else {
                 CommonUtils.showTeacherAskDialog((Activity) adapter.context, vipLvl, 5, new AskResultListener(adapter,item), adapter.questionId, adapter.subjectId, item.teacherId);
             }
         }	
	}

}
