package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.SettingFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置: hosts SettingFragment. A completed logout ends this screen with result 102.
 */
public class SettingActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_fragment);
		// This replaces on every create, including after recreation, so a restored fragment is
		// swapped for a new one.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new SettingFragment()).commitAllowingStateLoss();
	}

	@Override
	public int titleRes() {
		return R.string.account_setting_title;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking must stay paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
