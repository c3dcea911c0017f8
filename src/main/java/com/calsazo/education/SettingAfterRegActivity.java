package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册后完善资料: saves the nickname, then binds the invite code if one was typed, then reloads the
 * profile and closes with RESULT_OK. Each step goes on from its callback
 * (SettingAfterRegCallback, InviteCodeCallback, FinishWithResultCallback).
 */
public class SettingAfterRegActivity extends BaseFragmentActivity implements View.OnClickListener {
	Context context;
	EditText nameInput;
	EditText inviteInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_after_reg);
		context = this;
		nameInput = (EditText) findViewById(R.id.after_reg_name);
		inviteInput = (EditText) findViewById(R.id.after_reg_invite);
		findViewById(R.id.after_reg_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The name is trimmed, so a name of only spaces counts as empty and stops here.
		String name = nameInput.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			UiUtils.showToast(context, "请输入你的昵称!");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("loginname", name);
		// Each step uses a fresh AccountApi with its own listener, so no step's listener replaces
		// another's on a shared instance.
		AccountApi accountApi = new AccountApi(context);
		accountApi.setListener(new SettingAfterRegCallback(this));
		accountApi.updatePersonalInfo(params);
	}

	/**
	 * The nickname step is done; an empty invite code skips the binding step.
	 */
	final void onSettingHandled() {
		// The code is trimmed like the name, so a code of only spaces counts as no code.
		String code = inviteInput.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			onInviteHandled();
			return;
		}
		AccountApi accountApi = new AccountApi(context);
		accountApi.setListener(new InviteCodeCallback(this));
		accountApi.checkInvitedCode(code);
	}

	/**
	 * This is the last step, reached with or without an invite code. It reloads the profile, and
	 * FinishWithResultCallback handles the reply.
	 */
	final void onInviteHandled() {
		AccountApi accountApi = new AccountApi(context);
		accountApi.setListener(new FinishWithResultCallback(this));
		accountApi.getPersonalInfo();
	}

	@Override
	public int titleRes() {
		return R.string.account_after_reg_title;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
