/*
 * Shows the user's teacher list through a MyTeacherFragment, and start decides whether the screen
 * may open. When a result comes back with request code 102 and the fragment reports that it needs
 * a refresh, the fragment is reloaded.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.fragment.MyTeacherFragment;
import com.calsazo.util.UiUtils;
import com.calsazo.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

/**
 *	我的老师列表
 */
public class MyTeacherActivity extends BaseFragmentActivity {
	private MyTeacherFragment teacherFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_teacher);
		
		teacherFragment = new MyTeacherFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_teacher_container, teacherFragment).commitAllowingStateLoss();
	}
	
	/**
	 * The checks run in order. A logged-in user gets the screen. Otherwise, with no network, a
	 * toast is shown and nothing opens. In the remaining case the login flow starts. context must
	 * be an Activity on the logged-in branch because of the cast.
	 */
	public static void start(Context context) {
		if (AppPreferences.isLoggedIn(context)) {
			Intent intent = new Intent(context, MyTeacherActivity.class);
			((Activity) context).startActivity(intent);
		} else if(!NetworkUtils.isNetworkConnected(context)) {
			UiUtils.showToast(context, "没有网络了，检查一下吧！");
		}else {
			UiUtils.gotoLogin(context);
		}
	}

	@Override
	public String title() {
		return "我的老师";
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The refresh runs before the result is passed to the base class. Results with other
		// request codes only reach super.
		if( (102 == requestCode) && (teacherFragment != null) && teacherFragment.needsRefresh()) {
			teacherFragment.refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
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
