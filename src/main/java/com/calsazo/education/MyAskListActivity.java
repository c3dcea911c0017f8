/*
 * Hosts an `AnswerEarnScoreFragment` with `listType` 3 under a header. The static `instance`
 * points to the live activity from `onCreate` until `onDestroy`. Back and the left title button
 * both finish with result code 103. The right button opens `MessageListActivity` at section 1.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.AnswerEarnScoreFragment;
import com.umeng.analytics.MobclickAgent;

public class MyAskListActivity extends BaseFragmentActivity {

	private TextView titleView;

	private AnswerEarnScoreFragment scoreFragment;

	// 保存fragment容器
	public RelativeLayout fragmentContainer;

	/**
	 * True from `onResume` until `onStop`.
	 */
	private boolean resumed = false;

	public RelativeLayout headerLayout;


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		instance = null;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Set before the layout is built and cleared in `onDestroy`.
		instance = this;
		setContentView(R.layout.activity_my_ask_list);
		fragmentContainer = (RelativeLayout) findViewById(R.id.ask_fragment_container);
		headerLayout = (RelativeLayout) findViewById(R.id.ask_header_rl);

		scoreFragment = new AnswerEarnScoreFragment();
		// Type 3 selects this screen's list; the answer list uses 2 with the same fragment.
		scoreFragment.listType = 3;

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		trans.replace(R.id.ask_fragment_container, scoreFragment).commitAllowingStateLoss();
	}

	@Override
	public int titleRes() {
		return R.string.title_my_ask_v4;
	}

	@Override
	public int rightBtnRes() {
		return 0;
	}

	@Override
	public int rightBtnClickRes() {
		return 0;
	}

	@Override
	public void onRightClicked() {
		// Clears the shared flag before opening section 1 of the message list.
		MessageListActivity.needRefresh = false;
		Intent intent = new Intent(MyAskListActivity.this, MessageListActivity.class);
		intent.putExtra("section", 1);
		startActivity(intent);
	}
	
	@Override
	public void initCustom(View headView) {
		if(headView != null){
			// The title view is captured only when the base class supplies a header view.
			titleView = (TextView) headView.findViewById(R.id.title_tv);
		}
	}

	@Override
	public void onLeftClicked() {
		finishWithResult();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	/**
	 * Both back paths go through here, so the caller always gets 103.
	 */
	private void finishWithResult(){
		setResult(103);
		finish();
	}

	private static MyAskListActivity instance = null;

}
