/*
 * Opens NearbyPeopleActivity from the TeacherFooterView's context. TeacherFooterView sets it on
 * its nearby layout when onResult receives 2.
 */
package com.calsazo.education.util;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.NearbyPeopleActivity;

//附近的人按钮的点击监听
final class NearbyClickListener implements View.OnClickListener
{
	final TeacherFooterView footer;
	NearbyClickListener(TeacherFooterView teacherFooterView)
	{
		footer = teacherFooterView;
	}

	@Override
	public final void onClick(View v) {
		Intent intetnNearbyPeatole = new Intent(footer.context, NearbyPeopleActivity.class);
		footer.context.startActivity(intetnNearbyPeatole);
	}
}
