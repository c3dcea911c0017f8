/*
 * Hosts an AnswerEarnScoreFragment with list type 1. The application's shared token and config are
 * initialised if null, both on create and on every resume. The right button opens
 * GradeSubjectActivity as a filter picker with request 11. Its icon reflects the "filter" flag
 * stored in the "grade_subject" preferences.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.callback.PayCallback;
import com.calsazo.education.fragment.AnswerEarnScoreFragment;
import com.calsazo.education.util.CommonUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class AnswerEarnScoresActivity
		extends
		BaseFragmentActivity implements PayCallback {

	private AnswerEarnScoreFragment scoreFragment;

	private SharedPreferences prefs;

	@Override
	public final void onItemSelected(Object item) {
	}

	@Override
	public final void onItemCancelled(Object item) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EDUApplication application = EDUApplication.getInstance();
		// The null checks run before the layout and fragment are created, so the fragment starts
		// with the token and config in place.
		if (EDUApplication.token == null)
			application.initToken();
		if (EDUApplication.config == null)
			application.initConfig();
		setContentView(R.layout.activity_answer_earn_score_fragment);
		this.scoreFragment = new AnswerEarnScoreFragment();
		// List type 1 is assigned before the fragment is attached.
		this.scoreFragment.listType = 1;
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_earn_score, this.scoreFragment)
				.commitAllowingStateLoss();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		EDUApplication application = EDUApplication.getInstance();
		// Repeating the checks here restores the token and config whenever the screen returns to
		// the foreground.
		if (EDUApplication.token == null)
			application.initToken();
		if (EDUApplication.config == null)
			application.initConfig();
	}

	public void onRightClicked() {
		// A tap within the fast-click window is ignored, so the picker never opens twice.
		if (!CommonUtils.isFastClick()) {
			MobclickAgent.onEvent(this, "Pre_Filter_Start");
			TCAgent.onEvent(this, "Pre_Filter_Start");
			Intent intent = new Intent(this, GradeSubjectActivity.class);
			intent.putExtra("answer_earn_filter", true);
			startActivityForResult(intent, 11);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The icon switches to the active state only when the returned "filter" extra is the
		// string "true". Any other result leaves the icon unchanged.
		if ((11 == requestCode) && (Activity.RESULT_OK == resultCode) && ("true".equals(data.getExtras().getString("filter")))) {
			mRightBtn.setBackgroundResource(R.drawable.nav_btn_screen);
		}
	}

	/**
	 * This is the right button's pressed-state icon.
	 */
	public int rightBtnClickRes() {
		return R.drawable.nav_btn_screen_select;
	}

	/**
	 * The preferences are read on every call, and the "filter" value defaults to "false". For
	 * example, a stored "true" gives nav_btn_screen, while a missing value gives
	 * nav_btn_screen_normal.
	 */
	public int rightBtnRes() {
		prefs = getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
		if ("true".equals(prefs
				.getString("filter", "false"))) {
			return R.drawable.nav_btn_screen;
		} else {
			return R.drawable.nav_btn_screen_normal;
		}
	}

	public int titleRes() {
		return R.string.earn_score;
	}
}
