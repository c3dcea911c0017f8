/*
 * Opens a share dialog for a dynamic. It builds the share page URL from the dynamic's id and
 * stores it on the activity, along with an SMS text made of the description and that URL. It then
 * shows the dialog with a fixed icon URL and an empty-state message.
 */
package com.calsazo.education.activity;

import android.view.View;

import com.calsazo.education.model.DynamicTeacherDetailMo;
import com.calsazo.education.widget.ShareDialog;

final class ShareClickListener
  implements View.OnClickListener
{
	final DynamicTeacherDetailActivity activity;
	final DynamicTeacherDetailMo dynamicDetail;

	ShareClickListener(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo dynamicDetail)
	{
		this.activity = activity;
		this.dynamicDetail = dynamicDetail;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.siteUrl = ("http://share.example/teacher/m/dynamic.jsp?dynamicId=" + this.dynamicDetail.id);
		// A description "Hi" gives "Hi", a space, and then the page URL ending in the dynamic's
		// id.
		this.activity.smsBody = (this.dynamicDetail.description + " " + this.activity.siteUrl);
		ShareDialog shareDialog = new ShareDialog(this.activity, null, 3, this.activity.smsBody, "http://share.example/teacher/static/images/teacherIcon.png", this.activity.siteUrl);
		shareDialog.show();
		shareDialog.setEmptyMessage("好东西要分享，让更多学生认识你吧");
	}
}
