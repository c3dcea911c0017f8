/*
 * Click handler that makes a view's click behave like the Back key by calling the list activity's
 * onBackPressed.
 */
package com.calsazo.education.activity;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
	final DynamicTeacherListActivity activity;

	BackClickListener(DynamicTeacherListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.onBackPressed();
	}
}
