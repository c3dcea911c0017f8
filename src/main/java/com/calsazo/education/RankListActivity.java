package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.calsazo.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 排行榜界面：人气排行（PopularFriendFragment）。
 * getInstance returns the screen while it is alive, so the invite SMS can quote the user's rank.
 */
public class RankListActivity extends BaseFragmentActivity {
	/**
	 * Set in onCreate and cleared in onDestroy; null when no ranking screen is alive.
	 */
	private static RankListActivity instance;
	private PopularFriendFragment popularFragment;

	public static RankListActivity getInstance() {
		return instance;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, RankListActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout and fragment are made, so getInstance returns this screen as soon
		// as it is created.
		instance = this;
		setContentView(R.layout.rank_list_activity);
		popularFragment = new PopularFriendFragment();
		// replace rather than add: a fragment restored into the container is swapped for the new
		// one, so popularFragment is always the one shown.
		getSupportFragmentManager().beginTransaction().replace(R.id.popular_friend_fragment, popularFragment).commitAllowingStateLoss();
	}

	/**
	 * The ranking fragment shown by this screen. With addedOnly, null is returned while the fragment
	 * is not (or no longer) added to the screen.
	 */
	public Fragment getCurrentFragment(boolean addedOnly) {
		if (addedOnly && (popularFragment == null || !popularFragment.isAdded())) {
			return null;
		}
		return popularFragment;
	}

	@Override
	public int titleRes() {
		return R.string.rank_list_title;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so getInstance stops returning this destroyed screen.
		instance = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics session for this screen is opened and
		// closed.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
