package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户声明: the terms text opened from the about screen.
 */
public class UserClaimActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_claim);
	}

	@Override
	public int titleRes() {
		return R.string.account_user_claim_title;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking keeps onResume and onPause paired, each after its super call.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
