/*
 * Exercise-set screen that picks its content fragment from the user's stored VIP type.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.fragment.MySubjectBookAndMemberFragement;
import com.calsazo.education.fragment.MySubjectBookFragement;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

public class MyExerciseActivity extends BaseFragmentActivity {

	FrameFragment contentFragment = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleTv.setText("我的习题集");
		setContentView(R.layout.fragment_container);
		String user_vipType = AppPreferences.getVipType(this);
		// "2", "3" or "4", in any letter case, selects the member variant. Anything else,
		// including null, falls back to the plain book fragment.
		if("2".equalsIgnoreCase(user_vipType) || "3".equalsIgnoreCase(user_vipType) || "4".equalsIgnoreCase(user_vipType)){
			contentFragment = new MySubjectBookAndMemberFragement();
		}else{
			contentFragment = new MySubjectBookFragement();
		}

		getSupportFragmentManager().beginTransaction().replace(R.id.container, contentFragment).commitAllowingStateLoss();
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
