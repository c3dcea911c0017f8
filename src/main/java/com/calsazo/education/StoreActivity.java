/*
 * Hosts a Cordova web view that loads the bundled mall page, with a back button, a share button
 * and swipe-to-go-back. The running instance is kept in a static field that is set in onCreate and
 * cleared in onDestroy, so the static helpers getAppInfo and dispatchJsMessage can reach it from
 * outside the activity. onActivityResult forwards a pending share result to ShareManager and,
 * after a contact pick, opens an SMS draft containing an invite text.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsazo.education.model.UserInfo;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.ShareManager;
import com.calsazo.education.widget.ShareDialog;
import com.calsazo.education.widget.SwipeBackLayout;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreActivity extends DroidGap implements OnDismissListener {

	public SwipeBackLayout swipeBackLayout;
	private ImageButton backButton;
	ShareDialog pendingDialog = null;
	/**
	 * Read from the stored user in onCreate; stays null when no user is stored.
	 */
	public String inviteCode = null;
	public String phoneNumber = null;
	/**
	 * Static and cleared in onDestroy together with instance, so the current title view can be
	 * reached through the class.
	 */
	static TextView titleView;
	static StoreActivity instance;
	private UserInfo userInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Page loads time out after 30000 ms, that is 30 seconds, and the splash property points
		// at a transparent drawable.
		super.setIntegerProperty("loadUrlTimeoutValue", 30000);
		super.setIntegerProperty("splashscreen", R.drawable.transparent);
		setContentView(R.layout.mall_activity);
		instance = this;
		backButton = (ImageButton) findViewById(R.id.title_bar_left_back);
		titleView = (TextView) findViewById(R.id.title_name);
		// Takes DroidGap's appView from the layout before loadUrl uses it.
		appView = (CordovaWebView) findViewById(R.id.mall_webview);
		ImageButton shareBtn = (ImageButton) findViewById(R.id.title_right2_btn);
		shareBtn.setBackgroundResource(R.drawable.gift);
		shareBtn.setVisibility(View.VISIBLE);
		shareBtn.setOnClickListener(new ShareClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String url = "file:///android_asset/www/mall/mall.html";
		loadUrl(url);
		// Inflated with no parent and then attached to the activity after the page load has
		// started.
		swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back_layout, null);
		swipeBackLayout.attachToActivity(this);
		userInfo = AppPreferences.getUser(this);
		if (userInfo != null) {
			inviteCode = userInfo.getInvite_code();
		}
	}

	public static StoreActivity getInstance() {
		return instance;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		titleView = null;
		instance = null;
	}


	/**
	 * Reads the four preference values through the static instance, so it should run only while an
	 * activity instance exists; if put throws, the keys added so far stay in the result.
	 */
	public static JSONObject getAppInfo() {
		JSONObject ret = new JSONObject();
		String[] infos = {AppPreferences.getSysInfoJson(instance), AppPreferences.getHttpToken(instance), AppPreferences.getCookieTag(instance), AppPreferences.getUserMobile(instance)};

		try {
			ret.put("user_agent", infos[0]);
			ret.put("token", infos[1]);
			ret.put("cookie", infos[2]);
			ret.put("mobile", infos[3]);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
	}

	public final void refreshUi() {
		// runOnUiThread lets this be called from any thread while InviteLoadRunnable still runs on
		// the UI thread.
		runOnUiThread(new InviteLoadRunnable(this));
	}

	public static void dispatchJsMessage(JSONArray args) throws JSONException {
		// The first array element must be a String or the cast throws ClassCastException; the
		// message is dropped when no activity instance exists.
		String from = (String) args.get(0);
		if (instance != null) {
			instance.runOnUiThread(new SetTextRunnable(from));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
								 Intent intent) {
		String phoneNo = null;
		// Built before the switch because both the share result and the SMS body use it. getUser
		// may return null, in which case the invite code is left empty.
		UserInfo user = AppPreferences.getUser(this);
		String inviteInfo = "邀请码：" + (user != null ? user.getInvite_code() : "") + "下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！ http://www.app.example/html/download.html";
		// isUploading marks a share in progress; whatever the request code, the result goes to
		// ShareManager once and the flag is reset.
		if (AppConstants.isUploading) {
			ShareManager.getInstance(this).handleActivityResult(requestCode, resultCode, intent, inviteInfo);
			AppConstants.isUploading = false;
		}
		switch (requestCode) {
			// Request 90 is the contact pick: the chosen contact's URI is queried, and
			// HAS_PHONE_NUMBER, stored as "1" or "0", decides whether its phone rows are read.
			case 90:
				if (resultCode == Activity.RESULT_OK) {
					Uri result = intent.getData();
					Cursor cursor = getActivity().managedQuery(result, null, null, null, null);
					if (cursor.moveToFirst()) {
						int phoneColumn = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
						Boolean hasPhone = Boolean.parseBoolean(cursor.getString(phoneColumn).equalsIgnoreCase("1") ? "true" : "false");

						if (hasPhone) {
							String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

							// Query and loop for every phone number of the contact
							Cursor phoneCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);

							// Every phone row is visited and each one overwrites phoneNo, so for a
							// contact with numbers A then B the SMS goes to B.
							while (phoneCursor.moveToNext()) {
								phoneNo = phoneCursor.getString(phoneCursor
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							}
							phoneCursor.close();
						}
					}
				}
				// phoneNo stays null when the pick was cancelled, the contact has no number or the
				// cursor is empty, and then no SMS draft opens.
				if (phoneNo != null) {
					Intent sendIntent = new Intent();
					sendIntent.setData(Uri.parse("smsto:" + phoneNo));
					sendIntent.putExtra("sms_body", inviteInfo);
					startActivity(sendIntent);
				}
				break;
		}
		// Called after the local handling, so the DroidGap base class still receives every result.
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
