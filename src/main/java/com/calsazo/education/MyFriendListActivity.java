/*
 * Shows the current user's friend list by hosting a FindFriendFragment set to type 3 in
 * fl_frame_container, under a fixed title. Callers open it through start, which passes a friends
 * count as the "friends_count" extra. onCreate copies that extra into the public friendsCount
 * field, where other code holding the activity can read it. Resume and pause are forwarded to
 * MobclickAgent for session tracking.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.FindFriendFragment;
import com.umeng.analytics.MobclickAgent;

/**
 *	我的好友列表
 */
public class MyFriendListActivity extends BaseFragmentActivity {
	public String friendsCount;
	private 	FindFriendFragment		friendFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friend_list);

		friendsCount = getIntent().getStringExtra("friends_count");
		friendFragment = new FindFriendFragment();
		friendFragment.setType(3);
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_frame_container, friendFragment).commitAllowingStateLoss();
	}

	/**
	 * context must be an Activity, because the cast throws ClassCastException for an application
	 * or service context.
	 */
	public static void start(Context context, String friendsCount) {
		Activity activity = (Activity) context;
		Intent intent = new Intent(activity, MyFriendListActivity.class);
		intent.putExtra("friends_count", friendsCount);
		activity.startActivity(intent);
	}

	@Override
	public String title() {
		return "好友";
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
