/*
 * Shows a splash image for about a second and then hands control to SplashRunnable. On the first
 * launch, and separately on the first launch tracked by the V24 preference, it broadcasts a
 * launcher shortcut request and marks that flag, so each request goes out once. The image comes
 * from a JSON string kept in preferences, with a bundled drawable as the fallback.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.calsazo.education.data.CircleData;
import com.calsazo.education.model.SplashModel;
import com.calsazo.education.account.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {
	
	/**
	 * Delay in milliseconds before SplashRunnable runs, counted again from each onResume.
	 */
	private final int displayDelay = 1000;
	/**
	 * Created on the main thread, so runnables posted to it run there; onPause clears anything
	 * still pending.
	 */
	Handler handler = new Handler();
	private ImageView splashImage;
	

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pigai_splash_activity);
		splashImage = (ImageView) findViewById(R.id.splash_iv);
		
		String splashUrl = AppPreferences.getSplashUrl(this);
		TestinAgent.init(SplashActivity.this, "YOUR_TESTIN_APP_KEY", AppPreferences.getChannel(this));
		TestinAgent.setLocalDebug(false);
		
		//设置快捷方式
		if (AppPreferences.isFirstLaunch(this)) {
			Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			// 不允许重复创建
			shortcut.putExtra("duplicate", false);
			String title = getString(R.string.app_name);
			// 设置标题
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
			// 设置图标
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.optimize_app_icon));
			// 设置intent
			Intent shortcutIntent = new Intent(getApplicationContext(), getClass());
			shortcutIntent.setAction(Intent.ACTION_MAIN);
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			
			sendBroadcast(shortcut);
			AppPreferences.markFirstLaunchDone(this);
		}
		
		//创建快捷方式
				if (AppPreferences.isFirstLaunchV24(this)) {
					// Besides adding a shortcut that opens CameraEntranceActivity directly, this
					// block deletes all stored CircleData.
					CircleData.deleteAll(this);
					Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
					// 不允许重复创建
					shortcut.putExtra("duplicate", false);
					String title = "一键拍题";
					// 快捷图标
					Parcelable icon = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.yijianpaizhao);
					// 设置标题
					shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
					// 设置图标
					shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
					// 设置intent
					Intent shortcutIntent = new Intent(getApplicationContext(), CameraEntranceActivity.class);
					shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
					
					sendBroadcast(shortcut);
					AppPreferences.markFirstLaunchV24Done(this);
				}
		
		//获取网络启动页后显示
		try {
			// splashUrl holds JSON for SplashModel and only the first entry of result is used; a
			// null model, an empty list, an empty url or any parse exception shows
			// pigai_splash_screen instead.
			SplashModel model = new Gson().fromJson(splashUrl,
					SplashModel.class);
			if (model != null
					&& model.result != null
					&& model.result.size() > 0
					&& !TextUtils.isEmpty(model.result.get(0).url)) {
				ImageLoader.getInstance().displayImage(
						model.result.get(0).url,
						splashImage);
			} else {
				splashImage.setImageResource(R.drawable.pigai_splash_screen);
			}
		} catch (Exception e) {
			splashImage.setImageResource(R.drawable.pigai_splash_screen);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing every pending callback means that leaving within the delay cancels the
		// hand-off; onResume posts a fresh one, so the full second starts again on return.
		handler.removeCallbacksAndMessages(null);
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	// disable the back button;
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		// Posted on every resume, not only the first; the removal in onPause keeps at most one
		// pending at a time.
		handler.postDelayed(new SplashRunnable(this), displayDelay);
	}
}
