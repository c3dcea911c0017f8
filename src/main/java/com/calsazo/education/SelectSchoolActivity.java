package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择学校: hosts SchoolFragment, which saves the chosen school to the profile and ends this screen
 * with result 20.
 */
public class SelectSchoolActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_fragment);
		// commitAllowingStateLoss lets the transaction run even after the state was saved, where
		// commit would throw.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new SchoolFragment()).commitAllowingStateLoss();
	}

	@Override
	public int titleRes() {
		return R.string.account_select_school_title;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics calls come in pairs: onResume here, onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
