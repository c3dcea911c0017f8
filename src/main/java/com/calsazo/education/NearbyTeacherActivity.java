/*
 * Lists teachers near the user through a NearbyTeacherFragment and lets the user locate again.
 * onCreate fills the location label from the application's cached AMapLocation, if there is one.
 * Tapping the locate button creates a LocationHelper with this activity as its callback and shows
 * a progress dialog. onLocationResult then dismisses the dialog, stores a non-null fix in the
 * application, refreshes the fragment, and stops and releases the helper. The right buttons open
 * teacher search and the QR code screen.
 */
package com.calsazo.education;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.NearbyTeacherFragment;
import com.calsazo.education.location.LocationCallback;
import com.calsazo.education.location.LocationHelper;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 *  附近的老师
 */
public class NearbyTeacherActivity extends BaseFragmentActivity implements View.OnClickListener, LocationCallback {
	private Context context;

	private LinearLayout	locationLayout;
	private TextView 		locationText;		
	private ImageView 		locateButton;		
	
	private NearbyTeacherFragment 		nearbyTeacherFragment;
	private ProgressDialog 				progressDialog;
	private LocationHelper 					locator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_nearby_teacher);
		
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("正在定位，请稍候...");
		
		rightTv.setVisibility(View.GONE);
		
		locationLayout = (LinearLayout) findViewById(R.id.ll_my_location);
		locationText = (TextView) findViewById(R.id.tv_my_location);
		locateButton = (ImageView) findViewById(R.id.iv_locate_again);
		
		// With no cached location, the label keeps the text it has in the layout.
		AMapLocation aMapLocation = EDUApplication.getInstance().getLocation();
		if( aMapLocation != null) {
			locationText.setText(aMapLocation.g());
		}
		locateButton.setOnClickListener(this);
		
		nearbyTeacherFragment = new NearbyTeacherFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_nearby_teacher, nearbyTeacherFragment).commitAllowingStateLoss();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		if( locateButton == v ) {
			// Nothing else is called on the new helper before its callback arrives. The field is
			// overwritten on each tap. The progress dialog is shown only while the activity is not
			// finishing, because a dialog cannot be attached to a window that is going away.
			this.locator = new LocationHelper(this, this);
			if( progressDialog != null && !NearbyTeacherActivity.this.isFinishing()) {
				progressDialog.show();
			}
		}
	}
	
	@Override
	public String title() {
		return "名师";
	}

	@Override
	public int rightBtnRes() {
		return R.drawable.icon_add_normal;
	}
	
	@Override
	public int rightInnerBtnRes() {
		return R.drawable.icon_erwei;
	}
	
	@Override
	public void onRightClicked() {
		// Quick repeat taps are dropped, so only one search screen opens.
		if (CommonUtils.isFastClick()) {
			return;
		}
		
		Intent intent = new Intent(this, SearchTeacherActivity.class);
		startActivity(intent);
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
	protected void onDestroy() {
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

	/**
	 * A null location still dismisses the dialog and stops the helper, but leaves the cached
	 * location and the list unchanged. The helper is stopped and cleared on every result, so the
	 * next tap starts from a new one.
	 */
	@Override
	public final void onLocationResult(AMapLocation location) {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
		if(  location != null ) {
			EDUApplication.getInstance().setLocation(location);
			Logger.logError("EDUApplication", "获取位置成功 纬度 : "+location.getLatitude() +" 经度 : "+location.getLongitude());
			if( nearbyTeacherFragment != null ) {
				nearbyTeacherFragment.refresh();
			}						
		} 
		if( locator != null ) {
			locator.stopLocation();
			locator = null;
		}
	}
}
