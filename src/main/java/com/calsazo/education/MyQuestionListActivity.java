/*
 * Hosts a MyQuestionListFragment in one_fragment_container under the R.string.my_question title,
 * and hands the launching intent's extras to that fragment as its arguments. Resume and pause are
 * forwarded to MobclickAgent.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.MyQuestionListFragment;
import com.umeng.analytics.MobclickAgent;

public class MyQuestionListActivity extends BaseFragmentActivity {
	private MyQuestionListFragment 		questionListFragment;
	private Context context;
	
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question_list);
		context = this;
		
		questionListFragment = new MyQuestionListFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.one_fragment_container, questionListFragment).commitAllowingStateLoss();
		// getExtras returns null when the intent carries no extras, so in that case the fragment
		// gets null arguments.
		Bundle arguments = getIntent().getExtras();
		questionListFragment.setArguments(arguments);
	}

	@Override
	public int titleRes() {
		return R.string.my_question;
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
