package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.AreasFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择地区: hosts AreasFragment, which ends this screen with result 100 and the edu_province,
 * province_id, edu_city and city_id extras once a city is picked.
 */
public class AreaChoiceActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_fragment);
		AreasFragment fragment = new AreasFragment();
		// The caller's extras (the "account_json" of the saved area, if any) go to the fragment.
		fragment.setArguments(getIntent().getExtras());
		// commitAllowingStateLoss places the fragment even after the state was saved; such a
		// commit is then lost if the screen is restored.
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, fragment).commitAllowingStateLoss();
	}

	@Override
	public int titleRes() {
		return R.string.account_area_choice_title;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking: each onResume call is paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
