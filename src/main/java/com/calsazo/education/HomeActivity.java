package com.calsazo.education;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.AppConstants;
import com.calsazo.util.UiUtils;

/**
 * The home screen, the hub every other screen returns to. Its "me" tab shows who is logged in.
 */
public class HomeActivity extends FragmentActivity {

	/** The Weibo app key and its sign-in redirect, placeholders like the app's other keys. */
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	public static String weiboKey = weiboAppKey;
	public static String weiboRedirectUrl = "http://www.download.example/html/download.html";

	/** The stored member level (vip_type) of who is logged in, read by the purchase dialogs. */
	public static String vipLevel;

	private static HomeActivity instance;
	private TextView meTab;

	public static HomeActivity getInstance() {
		return instance;
	}

	/** After a login: the home screen shows the new account. */
	public static void refreshLoginState() {
		refreshUserState();
	}

	/** After the profile or the password changed. */
	public static void refreshUserState() {
		if (instance != null) {
			instance.updateMeTab();
		}
	}

	public static void refreshViews() {
		refreshUserState();
	}

	/** After a logout from the personal settings. */
	public static void onLogout() {
		refreshUserState();
	}

	/** After a logout from the settings screen. */
	public static void clearState() {
		refreshUserState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_home);
		meTab = (TextView) findViewById(R.id.home_tab_me);
		meTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMe();
			}
		});
		updateMeTab();
	}

	/** The "me" tab opens the personal settings once logged in, the login otherwise. */
	private void openMe() {
		if (AppPreferences.isLoggedIn(this)) {
			startActivity(new Intent(this, PersonalSettingActivity.class));
		} else {
			UiUtils.gotoLogin(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateMeTab();
		// A screen that saved the profile set isLoginPending and closed, which cancels its own
		// request for the saved profile: the stored user and this tab are brought up to date here.
		if (AppConstants.isLoginPending && AppPreferences.isLoggedIn(this)) {
			AppConstants.isLoginPending = false;
			AccountApi api = new AccountApi(this);
			api.setListener(new ApiListener() {
				public void onSuccess(Object data) {
					updateMeTab();
				}

				public void onFailure(Object error) {
				}
			});
			api.getPersonalInfo();
		}
	}

	/** The "me" tab carries the logged-in user's name, or "me" while nobody is logged in. */
	private void updateMeTab() {
		UserInfo user = AppPreferences.isLoggedIn(this) ? AppPreferences.getUser(this) : null;
		vipLevel = AppPreferences.getVipType(this);
		if (user != null && !TextUtils.isEmpty(user.getLoginname())) {
			meTab.setText(user.getLoginname());
		} else {
			meTab.setText(R.string.home_tab_me);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
}
