/*
 * Handles the reply to the salt request that comes before a password change. On status 0 it stores
 * the result's salt_code on the activity and then calls changePwd with the old and new passwords
 * kept there; otherwise it toasts the server's msg.
 */
package com.calsazo.education;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ChangePwdSaltCallback implements ApiListener {
	
	final ChangePwdActivity activity;
	ChangePwdSaltCallback(ChangePwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object arg1)
	{
		JSONObject messageObject = (JSONObject) arg1;
		try
		{
			// A missing key or a wrong type throws JSONException, which is only printed, so the
			// user sees no toast.
			int error_code = messageObject.getInt("status");
			if (error_code == 0)
			{
				// Stored on the activity before changePwd is called below.
				activity.userId = messageObject.getJSONObject("result").getString("salt_code");
				ChangePwdActivity changePwdActivity = activity;
				String oldPw = activity.oldPassword;
				String newPw = activity.newPassword;
				String fPw = activity.newPassword;
				changePwdActivity.changePwd(oldPw, newPw);
			}
			else 
			{
				String errorMessage = messageObject.getString("msg");
				CommonUtils.showToast((Activity) activity.context, errorMessage);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(Object arg1)
	{
		// A failed request only shows a fixed toast, and no retry is made.
		CommonUtils.showToast((Activity) activity.context, "登录失败");
	}
}
