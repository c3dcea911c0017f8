/*
 * Hosts the personal settings fragment and handles activity results for sharing an invitation. It
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so a ReservedTypeT
 * event posted while it lives logs out through the fragment and closes the screen. The fragment is
 * attached by a runnable posted to the decor view, which runs after onCreate returns.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.event.ReservedTypeT;
import com.calsazo.education.fragment.PersonalSettingFragment;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.ShareManager;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 个人设置。
 * 
 */
public class PersonalSettingActivity extends BaseFragmentActivity {
	PersonalSettingFragment settingFragment;
	private static PersonalSettingActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		instance = this;

		setContentView(R.layout.fragment_container);
		getWindow().getDecorView().post(new AttachFragmentRunnable(this));
	}

	@Override
	public int titleRes() {
		return R.string.frame_setting;
	}
	
	public void onEventMainThread(ReservedTypeT type) {
		// The null check lets the activity still finish when no fragment reference is held.
		if(settingFragment != null) {
			settingFragment.logout();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		instance = null;
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// While a share is in progress the result goes to ShareManager with the invitation text.
		// The flag is then reset, so later results skip this path.
		if (AppConstants.isUploading) {
			String smsbody = "邀请码：" + AppPreferences.getUser(PersonalSettingActivity.this).getInvite_code() +
				"下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！ http://www.download.example/html/download.html";
			ShareManager.getInstance((Context) this).handleActivityResult(requestCode, resultCode, data, smsbody);
			AppConstants.isUploading = false;
		}
		// Request 90 is the contact pick, and its result never reaches super.onActivityResult;
		// every other request code does.
		if(requestCode == 90){
			String smsbody1 = "邀请码：" + AppPreferences.getUser(PersonalSettingActivity.this).getInvite_code() +
			"下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！ http://www.download.example/html/download.html";
			if (resultCode == Activity.RESULT_OK) {
				String cellphone = null;
				   Uri contactData = data.getData();
				   Cursor cursor = managedQuery(contactData, null, null, null, null);
				   if (cursor.moveToFirst()) {
					  // The column value passes through a string: "1" becomes "true" and so true,
					  // while "0" or anything else gives false.
					  boolean hasPhone = Boolean.parseBoolean(cursor
						.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
						.equalsIgnoreCase("1") ? "true" : "false");
					  if (hasPhone) {
						String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
						//拿到联系人手机号码
						Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, 
						  ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
						// Each row overwrites cellphone, so a contact with several numbers gets
						// the last one returned.
						while (phone.moveToNext()) {
						  cellphone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						phone.close();
				   }
			   }
			   
				// With no number found nothing is sent. Otherwise the SMS app opens on that number
				// with the invitation text, and a failure to start it shows a toast.
				if (cellphone != null) { 
					try{
					Intent toListenSMS = new Intent();
					toListenSMS.setData(Uri.parse("smsto:" + cellphone));
					toListenSMS.putExtra("sms_body", smsbody1);
					startActivity(toListenSMS);
					}catch(Exception e){
						UiUtils.showToast((Context) PersonalSettingActivity.this, "分享失败，请检查权限设置");
					}
				} 
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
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
