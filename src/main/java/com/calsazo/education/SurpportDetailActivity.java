/*
 * Static detail screen: it sets its layout and supplies title and right-button resources to the
 * base class, while clicks, the right button and activity results do nothing.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

public class SurpportDetailActivity extends BaseFragmentActivity implements View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_surpport_detail);
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public int titleRes() {
		// The base class reads these resource hooks to build the title bar; both right-button
		// hooks return the same invite drawable.
		return R.string.surpport_detail;
	}
	
	@Override
	public int rightBtnRes() {
		return R.drawable.global_title_invite;
	}
	
	@Override
	public int rightBtnClickRes() {
		return R.drawable.global_title_invite;
	}
	
	@Override
	public void onRightClicked() {
	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	public void onLeftClicked() {
		// Hides the keyboard using mLeftBtn before the base class handles the left click.
		UiUtils.hideKeyboard(SurpportDetailActivity.this, mLeftBtn);
		super.onLeftClicked();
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
