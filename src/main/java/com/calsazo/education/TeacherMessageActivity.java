/*
 * Shows a teacher's messages, or the replies on one floor when a parent id is given, through
 * TeacherMessageFragment. Nested screens are opened with request code 105. While one is open, a
 * MessageAddRemoveEvent posted on EventBus sets messageChanged, and the return from request 105
 * refreshes the fragment once and clears the flag.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.TeacherMessageFragment;
import com.calsazo.education.model.MessageAddRemoveEvent;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class TeacherMessageActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private String teacherId = "";
	private String parentId = "";
	/**
	 * Floor number of the parent message; defaults to 1 when the extra is absent.
	 */
	private int parentFloor = 1;
	private Context context;
	private boolean messageChanged = false;
	private TeacherMessageFragment messageFragment;

	public static void launch(Activity activity, String teacherId) {
		// Top-level entry point: no parent id and floor 1.
		TeacherMessageActivity.launch(activity, teacherId, null, 1);
	}
	
	public static void launch(Activity activity, String teacherId, String parentId, int floor) {
		Intent intent = new Intent(activity, TeacherMessageActivity.class);
		intent.putExtra("teacher_id", teacherId);
		intent.putExtra("teacher_message_parent_id", parentId);
		intent.putExtra("teacher_message_parent_floor", floor);
		// 105 is the request code onActivityResult checks, so screens started this way trigger the
		// refresh when they return.
		activity.startActivityForResult(intent, 105);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so events reach this activity for its
		// whole lifetime.
		EventBus.getDefault().register(this);
		context = this;
		setContentView(R.layout.activity_teacher_message);
		
		teacherId = getIntent().getStringExtra("teacher_id");
		parentId = getIntent().getStringExtra("teacher_message_parent_id");
		parentFloor = getIntent().getIntExtra("teacher_message_parent_floor", 1);
		// With no teacher id only a toast is shown; the activity stays open with no fragment.
		if (TextUtils.isEmpty(teacherId)) {
			UiUtils.showToast(this, "未能获取老师信息");
		} else {
			if (!TextUtils.isEmpty(parentId)) {
				// A parent id makes the title the reply_floor string filled with the floor, for
				// example 3 for floor 3; otherwise the title is the plain message label.
				mTitleTv.setText(getResources().getString(R.string.reply_floor, parentFloor));
			} else {
				mTitleTv.setText("留言");
			}
			messageFragment = TeacherMessageFragment.newInstance(teacherId, parentId, parentFloor);
			getSupportFragmentManager().beginTransaction().replace(R.id.message_frag, messageFragment).commitAllowingStateLoss();
			rightTv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Called on the main thread for any posted event, but only MessageAddRemoveEvent sets the
	 * flag.
	 */
	public void onEventMainThread(Object event) {
		if (event instanceof MessageAddRemoveEvent) {
			messageChanged = true;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (105 == requestCode) {
			if (messageChanged) {
				// refresh(false) runs only when a change was seen, so returning without edits
				// causes no reload.
				messageFragment.refresh(false);
				messageChanged = false;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public String title() {
		return "留言";
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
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
