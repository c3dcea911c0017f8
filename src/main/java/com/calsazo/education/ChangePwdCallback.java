/*
 * Handles the server reply to a password change: the reply text is parsed with Gson, status 0
 * shows a success toast and closes the screen, any other status shows a failure toast.
 */
package com.calsazo.education;

import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.RegisterModel;
import com.calsazo.util.UiUtils;

final class ChangePwdCallback implements ApiListener {
	
	final ChangePwdActivity activity;
	ChangePwdCallback(ChangePwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object response)
	{
		try
		{
			// A parse error or a null response is caught below and only printed, so the user then
			// sees no toast.
			if (new Gson().fromJson(response.toString(), RegisterModel.class).status == 0)
			{
				UiUtils.showToast((Context) this.activity, "修改成功");
				this.activity.finish();
				return;
			}
			UiUtils.showToast((Context) this.activity, "密码错误，修改失败");
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object reason)
	{
	}
}
