/*
 * A click opens the home screen through CommonUtils.openHome, using the instance returned by
 * HomeActivity.getInstance; the held QuestionDetailActivity is not used.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.util.CommonUtils;

final class OpenHomeClickListener implements View.OnClickListener
{

	final QuestionDetailActivity activity;

	OpenHomeClickListener(QuestionDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		CommonUtils.openHome(HomeActivity.getInstance());
	}
}
