/*
 * Takes an invite code, rejects an empty entry with a toast and otherwise sends it to
 * AccountApi.checkInvitedCode, with InviteInputCallback handling the reply. The left title button
 * returns resultCode to the caller as the "str" extra with result code 111.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class InviteInputActivity extends BaseFragmentActivity implements View.OnClickListener {
	Context context;
	/**
	 * Sent back to the caller as the "str" extra in onLeftClicked; it stays null until assigned.
	 */
	String resultCode;
	private EditText codeInput;
	private TextView hintText;
	private Button submitButton;
	private String inputCode = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_input_invite_code);
		codeInput = (EditText)findViewById(R.id.invite_code_input);
		hintText = (TextView)findViewById(R.id.invite_code_hint);
		submitButton = (Button)findViewById(R.id.submit_code);
		
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public int titleRes() {
		return R.string.ls_invite_code;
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
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.submit_code:
			inputCode = codeInput.getText().toString();
			// TextUtils.isEmpty counts only null and zero length as empty, so a code made only of
			// spaces is still sent.
			if(TextUtils.isEmpty(inputCode)){
				UiUtils.showToast(context, "邀请码不能为空");
			}else{
				AccountApi accountApi = new AccountApi(context);
				accountApi.setListener(new InviteInputCallback(this));
				accountApi.checkInvitedCode(inputCode);
			}
			break;
		}
	}
	
	/** 获取邀请码 */
	public final void requestInviteCode(){
		// Asks for the personal info through a new AccountApi, with InviteInputCallback2 receiving
		// the reply.
		AccountApi accountApi = new AccountApi(context);
		accountApi.setListener(new InviteInputCallback2(this));
		Boolean.valueOf(true);
		accountApi.getPersonalInfo();
	}
	
	@Override
	public void onLeftClicked() {
		Intent intent = new Intent();
		intent.putExtra("str", resultCode);
		// Result code 111 and the extra are set before finish so the caller receives them.
		setResult(111, intent);
		finish();
	}
	
}
