package com.calsazo.education;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 修改密码: the user's salt code is fetched first (ChangePwdSaltCallback), then both passwords are
 * sent encrypted with it (ChangePwdCallback closes the screen on success).
 */
public class ChangePwdActivity extends BaseFragmentActivity implements View.OnClickListener {
	Context context;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	Button submitButton;
	String oldPassword;
	String newPassword;
	/**
	 * Salt code returned for the user's mobile.
	 */
	String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changepwd);
		context = this;
		oldPasswordInput = (EditText) findViewById(R.id.change_pwd_old);
		newPasswordInput = (EditText) findViewById(R.id.change_pwd_new);
		submitButton = (Button) findViewById(R.id.change_pwd_submit);

		// Submit stays disabled until PasswordWatcher sees 6 characters in both fields.
		submitButton.setEnabled(false);
		// Gray (143, 143, 143) marks the button as disabled.
		submitButton.setTextColor(Color.rgb(143, 143, 143));
		PasswordWatcher watcher = new PasswordWatcher(this);
		oldPasswordInput.addTextChangedListener(watcher);
		newPasswordInput.addTextChangedListener(watcher);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so spaces at either end do not count toward the length.
		oldPassword = oldPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		// Only the new password is checked: 6 to 16 characters after trimming.
		if (newPassword.length() < 6 || newPassword.length() > 16) {
			UiUtils.showToast(context, "密码请输入6-16位");
			return;
		}
		if (CommonUtils.containsChinese(newPassword)) {
			UiUtils.showToast(context, "密码中不能包含中文字符哦~");
			return;
		}
		// A new client per request; the salt callback is what goes on to changePwd.
		AccountApi api = new AccountApi(context);
		api.setListener(new ChangePwdSaltCallback(this));
		// The salt is asked for by the saved mobile number of the logged-in user, not by anything
		// typed.
		api.getSaltCode(AppPreferences.getUserMobile(context), "2");
	}

	/**
	 * Needs userId to hold the salt code already.
	 */
	final void changePwd(String oldPassword, String newPassword) {
		AccountApi api = new AccountApi(context);
		api.setListener(new ChangePwdCallback(this));
		// The passwords go as trimmed in onClick, with the salt code as the third argument.
		api.updatePassword(oldPassword, newPassword, userId);
	}

	@Override
	public int titleRes() {
		return R.string.account_change_pwd_title;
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
