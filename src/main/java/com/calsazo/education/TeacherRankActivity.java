/*
 * Shows the teacher ranking by adding a TeacherRankFragement, with title-bar buttons that open
 * teacher search and the QR code screen.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.TeacherRankFragement;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class TeacherRankActivity extends BaseFragmentActivity implements View.OnClickListener{
	private Context context;
	private TeacherRankFragement rankFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_teacher_rank);
		rankFragment = new TeacherRankFragement();
		// commitAllowingStateLoss lets the add proceed even after state has been saved.
		getSupportFragmentManager().beginTransaction().add(R.id.teacher_rank, rankFragment).commitAllowingStateLoss();
		rightTv.setVisibility(View.GONE);
		// The network check only shows a warning; the fragment is added either way.
		if (!NetworkUtils.isNetworkConnected(this)) {
			UiUtils.showToast(this, "没有网络了，检查一下吧！");
		}
	}
	
	@Override
	public String title() {
		return "名师排行";
	}

	@Override
	public int rightBtnRes() {
		// Icon for the right title button; onRightClicked below opens SearchTeacherActivity.
		return R.drawable.add_friend;
	}
	
	@Override
	public int rightInnerBtnRes() {
		return R.drawable.sweep;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onRightClicked() {
		startActivity(new Intent(context, SearchTeacherActivity.class));
	}
	
	@Override
	public void onRightInnerClicked() {
		// QRCodeActivity opens only when CommonUtils.isFastClick does not report the click as
		// fast.
		if (!CommonUtils.isFastClick()) {
			Intent intent = new Intent(this, QRCodeActivity.class);
			startActivity(intent);
		}
	}	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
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
