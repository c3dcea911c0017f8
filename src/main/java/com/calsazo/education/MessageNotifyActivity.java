/*
 * Settings screen with eight notification toggles. Each row gets its title, summary and starting
 * state from the cached `UserInfo`. While logged out, the toggles show an arrow and cannot be
 * clicked. Flipping a toggle maps its row id to a type code and sends "1" or "0" through
 * `setUserSysConfig`. A success reply triggers a profile reload through `MessageNotifyCallback`;
 * failures are ignored.
 */
package com.calsazo.education;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.UserInfo;
import com.umeng.analytics.MobclickAgent;

import org.jivesoftware.smack.util.StringUtils;

/**
 * 消息提醒设置
 */
public class MessageNotifyActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener , ApiListener{
	/**
	 * Read once in `onCreate` and may be null, in which case every toggle starts unchecked.
	 */
	private UserInfo userInfo;
	/**
	 * This activity is the listener of this requester, so `onSuccess` and `onFailure` answer
	 * `setUserSysConfig` calls.
	 */
	private AccountApi requester;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_notify);

		userInfo = AppPreferences.getUser(this);
		requester = new AccountApi(this);
		requester.setListener(this);

		initSwitchItem(R.id.item_nav_0_0);
		initSwitchItem(R.id.item_nav_0_1);
		initSwitchItem(R.id.item_nav_1_0);
		initSwitchItem(R.id.item_nav_1_1);
		initSwitchItem(R.id.item_nav_2_0);
		initSwitchItem(R.id.item_nav_2_1);
		initSwitchItem(R.id.item_nav_3_0);
		initSwitchItem(R.id.item_nav_3_1);
	}

	/**
	 * Every row layout reuses the same child ids, so lookups are scoped to the row found by
	 * `viewId`.
	 */
	private void initSwitchItem(int viewId) {
		RelativeLayout itemLayout = (RelativeLayout) findViewById(viewId);

		ToggleButton button = (ToggleButton) itemLayout.findViewById(R.id.switch_button);
		TextView title_tv = (TextView) itemLayout.findViewById(R.id.item_title_tv);
		TextView summary_tv = (TextView) itemLayout.findViewById(R.id.summary_tv);
		// Stays false when `userInfo` is null or the id matches no case.
		boolean checked = false;
		switch (viewId) {
			case R.id.item_nav_0_0:
				title_tv.setText(R.string.config_title_25_tv);
				summary_tv.setText(R.string.config_title_25_desc_tv);
				if(userInfo != null){
					checked = userInfo.isQuestion_answer_voice_config();
				}
				break;
			case R.id.item_nav_0_1:
				title_tv.setText(R.string.config_title_11_tv);
				summary_tv.setText(R.string.config_title_11_desc_tv);
				if(userInfo != null){
					checked = userInfo.isOperation_push_config();
				}
				break;
			case R.id.item_nav_1_0:
				title_tv.setText(R.string.config_title_13_tv);
				summary_tv.setText(R.string.config_title_13_desc_tv);
				if(userInfo != null){
					checked = userInfo.isHottopic_push_config();
				}
				break;
			case R.id.item_nav_1_1:
				title_tv.setText(R.string.config_title_15_tv);
				summary_tv.setText(R.string.config_title_15_desc_tv);
				if(userInfo != null){
					checked = userInfo.isHotspecial_push_config();
				}
				break;
			case R.id.item_nav_2_0:
				title_tv.setText(R.string.config_title_23_tv);
				summary_tv.setText(R.string.config_title_23_desc_tv);
				if(userInfo != null){
					checked = userInfo.isMy_entertopic_msg_config();
				}
				break;
			case R.id.item_nav_2_1:
				title_tv.setText(R.string.config_title_19_tv);
				summary_tv.setText(R.string.config_title_19_desc_tv);
				if(userInfo != null){
					checked = userInfo.isMy_answer_msg_config();
				}
				break;
			case R.id.item_nav_3_0:
				title_tv.setText(R.string.config_title_21_tv);
				summary_tv.setText(R.string.config_title_21_desc_tv);
				if(userInfo != null){
					checked = userInfo.isMy_ask_msg_config();
				}
				break;

			case R.id.item_nav_3_1:
				title_tv.setText(R.string.config_title_17_tv);
				summary_tv.setText(R.string.config_title_17_desc_tv);
				if(userInfo != null){
					checked = userInfo.isCommunication_msg_config();
				}
				break;
		}
		// Logged-out rows keep their default unchecked state and become arrow-style, non-clickable
		// items.
		if (!AppPreferences.isLoggedIn(getApplicationContext())) {
			button.setButtonDrawable(R.drawable.item_right_arrow);
			button.setClickable(false);
		} else {
			button.setChecked(checked);
		}

		// The listener is attached after `setChecked`, so setting the initial state sends no
		// request.
		button.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Assumes the toggle's direct parent is the row `RelativeLayout`; any other parent type
		// makes this cast throw.
		RelativeLayout itemLayout = (RelativeLayout) buttonView.getParent();
		// Stays empty for an unknown row, and an empty value suppresses the request below.
		String sysType = "";
		switch (itemLayout.getId()) {
			case R.id.item_nav_0_0:
				//题库发答案
				sysType = "2";
				break;
			case R.id.item_nav_0_1:
				//站内消息
				sysType = "3";
				break;
			case R.id.item_nav_1_0:
				//热门主题
				sysType = "4";
				break;
			case R.id.item_nav_1_1:
				//热门特色功能
				sysType = "9";
				break;
			case R.id.item_nav_2_0:
				//我发表的主题
				sysType = "5";
				break;
			case R.id.item_nav_2_1:
				//我回答过问题的主题
				sysType = "6";
				break;
			case R.id.item_nav_3_0:
				//我提问过问题的主题
				sysType = "7";
				break;
			case R.id.item_nav_3_1:
				//我的关注用户的动态
				sysType = "8";
				break;
			default:
				break;

		}

		if (StringUtils.isNotEmpty(sysType)) {
			// A checked toggle sends "1" and an unchecked one sends "0".
			requester.setUserSysConfig(sysType, isChecked ? "1" : "0");
		}
	}

	@Override
	public int titleRes() {
		return R.string.config_title_37_tv;
	}

	@Override
	public final void onSuccess(Object response) {
		AccountApi api = new AccountApi(this);
		api.setListener(new MessageNotifyCallback(this));
		Boolean.valueOf(true);
		api.getPersonalInfo();
	}

	/**
	 * On failure nothing happens, and the toggle keeps the state the user chose.
	 */
	@Override
	public final void onFailure(Object exception) {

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
