/*
 * Shows one of three post lists in a CircleFragment, chosen by the "isMine" int extra: 1 for posts
 * by the user or a friend, 2 for commented posts and 3 for liked posts. onCreate sets the title
 * and configures the fragment before adding it. Any other value adds the fragment unconfigured and
 * leaves the title as it is. isMyPost is static, so the value from the most recently created
 * instance is visible to all code in the process.
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class MyPostActivity extends BaseFragmentActivity {
	private CircleFragment		circleFragment;
	private int 				listType;
	public static boolean isMyPost;
	private String friendId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypost);

		listType = getIntent().getIntExtra("isMine", 0);
		isMyPost = getIntent().getBooleanExtra("is_my_post", false);
		friendId = getIntent().getStringExtra("friend_id");
		circleFragment = new CircleFragment();

		switch (listType) {
		// Only this case uses the "friend_id" extra, as the fragment's keyword, and forces a
		// refresh only when the posts are the user's own.
		case 1:
			String mypost = isMyPost ? "我发布的帖子" : "Ta发布的帖子";
			mTitleTv.setText(mypost);
			circleFragment.setMineType(1);
			circleFragment.setType(2);
			circleFragment.setForceRefresh(isMyPost);
			circleFragment.setKeyword(friendId);
			break;
		case 2:
			mTitleTv.setText("我评论的帖子");
			circleFragment.setMineType(2);
			circleFragment.setType(2);
			break;
		case 3:
			mTitleTv.setText("我赞的帖子");
			circleFragment.setMineType(3);
			circleFragment.setType(2);
			break;
		default:
			break;
		}
		// Uses replace, so a recreated activity swaps any restored fragment for this one in the
		// container.
		getSupportFragmentManager().beginTransaction().replace(R.id.one_fragment_container, circleFragment).commitAllowingStateLoss();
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
