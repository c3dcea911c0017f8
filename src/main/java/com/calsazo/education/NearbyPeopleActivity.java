/*
 * Shows nearby people on two tabs, teachers and classmates, through a TabPageView that asks this
 * activity, as its FragmentProvider, for each tab's fragment. Each tab's fragment is built on its
 * first request and the same instance is returned afterwards, so each tab keeps its state. The
 * right title-bar button opens a location dialog that refreshes the position, and the inner right
 * button opens the QR code screen. Resume and pause are forwarded to MobclickAgent.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.FindFriendFragment;
import com.calsazo.education.fragment.NearbyTeacherFragment;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.FragmentProvider;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.LocationDialog;
import com.calsazo.education.widget.TabPageView;
import com.umeng.analytics.MobclickAgent;

/**
 *	附近的人两个tab页面 ，老师和同学
 */
public class NearbyPeopleActivity extends BaseFragmentActivity implements FragmentProvider {
	private Context context;
	
	private ViewGroup container;
	private	TabPageView		tabPageView;
	
	private NearbyTeacherFragment 		nearbyTeacherFragment;
	private	FindFriendFragment			findFriendFragment;
	
	/**
	 * 坐标获取
	 */
	LocationDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_nearby_people);
		
		rightTv.setVisibility(View.GONE);
		
		container = (RelativeLayout) findViewById(R.id.rl_tab_container);
		
		tabPageView = new TabPageView(this, "老师", "同学", this);
		RelativeLayout.LayoutParams tabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Index 0 places the tab view first among the container's children, so it is drawn beneath
		// any views the layout already put there.
		container.addView(tabPageView.getContentView(), 0, tabParams); 
	}
	
	public static void start(Context context) {
		Activity activity = (Activity) context;
		Intent intent = new Intent(activity, NearbyPeopleActivity.class);
		activity.startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String title() {
		return "附近的人";
	}

	@Override
	public void onRightClicked() {
		// Taps that CommonUtils.isFastClick reports as too quick are ignored, so a double tap does
		// not act twice.
		if (CommonUtils.isFastClick()) {
			return;
		}
		// The dialog is built on the first tap and reused afterwards. Later taps call
		// startLocating on the existing dialog before it is shown again.
		if( null == dialog ) {
			dialog = new LocationDialog(this, "正在定位", "我知道了",
					"刷新位置", new NearbyRefreshCallback(this));
			dialog.setCanceledOnTouchOutside(true);
		}else {
			dialog.startLocating();
		}
		// show is called only when the dialog is not already on screen, so a dialog that is still
		// visible is not shown a second time.
		if( !dialog.isShowing()) {
			dialog.show();
		}
	}
	
	@Override
	public void onRightInnerClicked() {
		if (CommonUtils.isFastClick()) {
			return;
		}
		
		Intent intent = new Intent(this, QRCodeActivity.class);
		startActivity(intent);
	}
	
	@Override
	public int rightBtnRes() {
		return R.drawable.icon_teacher_location_refresh;
	}
	
	/**
	 * A true argument returns the NearbyTeacherFragment and false returns a FindFriendFragment of
	 * type 2. Both fields start null and are filled on the first request, so the result is never
	 * null.
	 */
	@Override
	public final Fragment createFragment(boolean teacher) {
		FrameFragment fragment = null;
		if(teacher) {
			if(null == nearbyTeacherFragment) {
				nearbyTeacherFragment = new NearbyTeacherFragment();
			}
			fragment = nearbyTeacherFragment;
		}else {
			if(null == findFriendFragment) {
				findFriendFragment = new FindFriendFragment();
				findFriendFragment.setType(2);
			}
			fragment = findFriendFragment;
		}
		
		return fragment;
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
