/*
 * Shows a `LearnCircleDynamicFragment` feed: the user's own feed (type 5) when "isme" is true,
 * otherwise a friend's feed (type 4) for the passed `RankListItem`. `start` builds the intent with
 * both extras.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.LearnCircleDynamicFragment;
import com.calsazo.education.model.RankListItem;
import com.umeng.analytics.MobclickAgent;

public class MyDynamicActivity extends BaseFragmentActivity {

	private boolean isMe;
	private LearnCircleDynamicFragment dynamicFragment;
	private RankListItem friendDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isMe=getIntent().getBooleanExtra("isme", false);
		// May be null; it is only read in the friend branch.
		friendDetail=(RankListItem) getIntent().getSerializableExtra("frienddetail");
		setContentView(R.layout.fragment_container);
		dynamicFragment=new LearnCircleDynamicFragment();
		if(isMe){
			// The title is set before `setContentView`, using `mTitleTv` from the base class.
			mTitleTv.setText("我的动态");
			dynamicFragment.setType(5);
		}else{
			mTitleTv.setText("好友动态");
			dynamicFragment.setType(4);
			dynamicFragment.setFriendDetail(friendDetail);
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.container, dynamicFragment).commitAllowingStateLoss();
	}

	public static void start(Context context,boolean isme,RankListItem friendDetail) {
		// The context must be an `Activity`; any other context makes this cast throw.
		Activity mActivity=(Activity) context;
		Intent intent=new Intent(mActivity, MyDynamicActivity.class);
		Bundle bundle=new Bundle();
		bundle.putBoolean("isme", isme);
		// The friend item is passed as a `Serializable` extra, even when it is null.
		bundle.putSerializable("frienddetail", friendDetail);
		intent.putExtras(bundle);
		mActivity.startActivity(intent);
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
