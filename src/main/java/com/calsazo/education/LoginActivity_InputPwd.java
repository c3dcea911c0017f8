/*
 * Second step of login: it shows the mobile number passed in, takes a password and sends mobile,
 * password and `verifyCode` to `AccountApi.login`, with `LoginResultCallback` handling the reply.
 * Whenever the mobile number is set (on create, on a new intent, or on result code 20),
 * `checkAccountType` sends a salt request handled by `SaltCallback2`. Login only runs when
 * `verifyCode` is non-empty; otherwise pressing next repeats the salt request. A saved password is
 * decrypted and pre-filled, which enables the next button. `PasswordTextWatcher` receives this
 * activity and can call `updateNextButton`.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity_InputPwd extends BaseFragmentActivity implements View.OnClickListener {
	
	EditText pwdInput;
	private Button nextButton;
	Context context;
	private TextView mobileView;
	private String mobile;
	String pwdText;
	String verifyCode;
	private String userAccount;
	private String savedPassword;
	private Boolean simpleMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.login_layout_2);
		pwdInput = (EditText) findViewById(R.id.pwd);
		nextButton = (Button) findViewById(R.id.next);
		mobileView = (TextView) findViewById(R.id.nameAndVersinoName);
		findViewById(R.id.quick_register_tv).setOnClickListener(this);
		findViewById(R.id.forgotPwdButton).setOnClickListener(this);
		mobile = getIntent().getStringExtra("mobile");
		// Not used on this screen; it is passed on to the register and mobile-input screens.
		simpleMode = getIntent().getBooleanExtra("issimple", false);
		mobileView.setText(mobile + "");
		nextButton.setOnClickListener(this);
		// Salt request goes out as soon as the mobile number is known, before any user input.
		checkAccountType();

		swipeBackLayout.setSwipeEnabled(false);

		// The button starts disabled; in this method only a non-empty decrypted saved password
		// enables it.
		nextButton.setClickable(false);
		nextButton.setTextColor(getResources().getColorStateList(R.color.w_t_color_6));
		// The stored value is the encrypted form and is turned back into plain text by
		// `CommonUtils.decrypt`.
		userAccount = AppPreferences.getPassword(context);
		if (!CharSequenceUtils.isEmpty(userAccount))
			savedPassword = CommonUtils.decrypt("password_encrypt", userAccount);
		if (!CharSequenceUtils.isEmpty(savedPassword)) {
			pwdInput.setText(savedPassword);
			// Moves the cursor to the end of the pre-filled text.
			pwdInput.setSelection(savedPassword.length());
			updateNextButton(true);
		}
		// The watcher is attached after the pre-fill, so the `setText` above does not trigger it.
		pwdInput.addTextChangedListener(new PasswordTextWatcher(LoginActivity_InputPwd.this));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// When the activity is reused for another number, it clears the old password and asks for
		// a new salt; `simpleMode` keeps its earlier value.
		mobile = intent.getStringExtra("mobile");
		mobileView.setText(mobile + "");
		pwdInput.setText("");
		checkAccountType();
		super.onNewIntent(intent);
	}

	/**
	 * The one place that sets clickability, text colour and background together, so the enabled
	 * and disabled looks stay paired.
	 */
	final void updateNextButton(boolean ableToClickNext) {
		if (ableToClickNext) {
			nextButton.setClickable(true);
			nextButton.setTextColor(getResources().getColorStateList(R.color.w_t_color_4));
			nextButton.setBackgroundResource(R.drawable.toplogin_button_shape2);
		} else {
			nextButton.setClickable(false);
			nextButton.setTextColor(getResources().getColorStateList(R.color.w_t_color_6));
			nextButton.setBackgroundResource(R.drawable.toplogin_button_shape);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next: {
			pwdText = pwdInput.getText().toString().trim();
			if (pwdText != null) {
				// Without a verify code, the salt request is sent again and the click is dropped,
				// so the user has to press next again.
				if (TextUtils.isEmpty(verifyCode)) {
					checkAccountType();
					return;
				}
				AccountApi api = new AccountApi(context);
				api.setListener(new LoginResultCallback(this, mobile));
				api.login(mobile, pwdText, verifyCode);
			}
			break;
		}
		case R.id.quick_register_tv: {
			Intent intent = new Intent(this, Register_NoMobile.class);
			intent.putExtra("issimple", simpleMode);
			// Sets OK before starting the child, so a caller waiting on this activity sees
			// `RESULT_OK` if it finishes.
			setResult(Activity.RESULT_OK);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.forgotPwdButton: {
			Intent intent = new Intent(this, ForgotPwdActivity_v4.class);
			intent.putExtra("mobile", mobile);
			setResult(Activity.RESULT_OK);
			startActivityForResult(intent, 0);
			break;
		}
		}
	}

	/**
	 * Always sends the current `mobile` with type "2"; a null `mobile` is passed through
	 * unchanged.
	 */
	private void checkAccountType() {
		AccountApi api = new AccountApi(context);
		api.setListener(new SaltCallback2(this));
		api.getSaltCode(mobile, "2");
	}

	@Override
	public int titleRes() {
		return R.string.title_input_pwd;
	}

	@Override
	public int rightBtnRes() {
		return R.drawable.title_pull_left;
	}

	@Override
	public int rightBtnClickRes() {
		return R.drawable.title_pull_left_clicked;
	}
	
	@Override
	public void onRightClicked() {
		Intent intent = new Intent(this, LoginActivity_InputMobile.class);
		intent.putExtra("issimple", simpleMode);
		intent.putExtra("clearText", true);
		// `CLEAR_TOP` brings back an existing mobile-input screen and removes the activities above
		// it, this one included.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setResult(Activity.RESULT_OK);
		startActivityForResult(intent, 0);
	}

	/**
	 * Requests the profile after login; `PostLoginCallback` handles the reply with this activity.
	 */
	public final void requestAccountInfo() {
		AccountApi api = new AccountApi(context);
		api.setListener(new PostLoginCallback(this));
		Boolean.valueOf(true);
		api.getPersonalInfo();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on `resultCode`, not `requestCode`. Code 20 reloads the saved phone number and
		// requests a new salt. 888 and OK close this screen, so finishing a child with OK also
		// ends this step.
		switch (resultCode) {
			case 20:
				mobile = AppPreferences.getPhoneNumber(this);
				mobileView.setText(mobile);
				checkAccountType();
				break;
			case 888:
			case RESULT_OK:
				finish();
				break;
		}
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
