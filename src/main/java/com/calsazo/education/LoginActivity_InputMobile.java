package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.umeng.analytics.MobclickAgent;

/**
 * First login step: takes the mobile number and asks the server whether it is registered;
 * MobileLoginCallback then opens the password, set-password or register screen.
 */
public class LoginActivity_InputMobile extends BaseFragmentActivity implements View.OnClickListener {

	EditText phoneInput;
	Button nextButton;
	String mobile;
	/**
	 * Read from the "issimple" extra in onCreate; false when the extra is missing.
	 */
	boolean simpleMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout_1);
		phoneInput = (EditText) findViewById(R.id.phone);
		nextButton = (Button) findViewById(R.id.next);
		simpleMode = getIntent().getBooleanExtra("issimple", false);
		nextButton.setOnClickListener(this);
		// Enabled by PhoneTextWatcher once the number has 11 digits.
		nextButton.setClickable(false);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.next) {
			// Trimmed so spaces around the number are not sent to the server.
			mobile = phoneInput.getText().toString().trim();
			// Disabled until the reply arrives; MobileLoginCallback enables it again.
			nextButton.setClickable(false);
			AccountApi api = new AccountApi(this);
			api.setListener(new MobileLoginCallback(this));
			api.getUserByMobile(mobile);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The password screen comes back here with clearText to take another number.
		if (intent.getBooleanExtra("clearText", false)) {
			phoneInput.setText("");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// As on the password screen: 888 or RESULT_OK means the user got through, so this step closes.
		if (resultCode == 888 || resultCode == RESULT_OK) {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics counts a screen only with the matching onResume and onPause calls.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public int titleRes() {
		return R.string.title_input_mobile;
	}
}
