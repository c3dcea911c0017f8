package com.calsazo.education;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class CopyrightActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base class's onCreate runs.
		setContentView(R.layout.fragment_copyright);
		super.onCreate(savedInstanceState);

		// 版本号
		TextView tvVersion = (TextView) findViewById(R.id.textView_version);
		TextView tvAd = (TextView) findViewById(R.id.textView_ad);
		tvAd.setOnClickListener(new CopyrightClickListener(CopyrightActivity.this));

		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The version label is set only when the version name is non-empty. Otherwise, or if
			// the lookup throws, the layout's text stays and a debug line is logged.
			if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
				tvVersion.setText("版本 V" + packageInfo.versionName);
			}
		} catch (Exception e) {
			Logger.logDebug("CopyRightActivity", "empty packetInfo");
		}
	}

	@Override
	public int titleRes() {
		return R.string.settings_about;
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
