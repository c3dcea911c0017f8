/*
 * Hosts PersonalDetailFragment, passing it the serializable "userInfo" intent extra as a fragment
 * argument under the same key. Without that extra no fragment is attached and the frame stays
 * empty.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.PersonalDetailFragment;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

public class PersonalDetailActivity extends BaseFragmentActivity {
	private UserInfo userInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_fragment);
		if(getIntent().getSerializableExtra("userInfo") != null){
			userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
		}
		if(userInfo != null){
			FrameFragment f = new PersonalDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("userInfo", userInfo);
			f.setArguments(bundle);
			// commitAllowingStateLoss lets the replace go through even after the activity state
			// was saved; the change may then be lost on restore.
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, f).commitAllowingStateLoss();
		}
	}
	
	@Override
	public int titleRes() {
		return R.string.personal_detail;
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
