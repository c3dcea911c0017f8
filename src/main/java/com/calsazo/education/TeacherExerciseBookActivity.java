/*
 * Shows one teacher's exercise books by placing a TeacherExerciseBookFragment built from the
 * "teacher_id" extra; without an id the activity finishes right away.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.TeacherExerciseBookFragment;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 老师练习册列表
 */
public class TeacherExerciseBookActivity extends BaseFragmentActivity {

	private TeacherExerciseBookFragment exerciseBookFragment;
	private String teacherId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_exercise_book);

		teacherId = getIntent().getStringExtra("teacher_id");
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string; either way no
		// fragment is created and finish closes the activity.
		if (TextUtils.isEmpty(teacherId)) {
			UiUtils.showToast(this, "未能正确获取老师id，请重启应用");
			finish();
		} else {
			exerciseBookFragment = TeacherExerciseBookFragment.newInstance(teacherId);
			// commitAllowingStateLoss lets the replace go through even if state was already saved,
			// at the cost of that change being lost on restore.
			getSupportFragmentManager().beginTransaction().replace(R.id.activity_fragment_rela, exerciseBookFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public int titleRes() {
		return R.string.exercise_book;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, after super has seen the result; CommonUtils receives
		// this activity together with the result code and data.
		switch (requestCode) {
		case 1:
			CommonUtils.handleActivityResult(this, resultCode, data);
			break;
		}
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
