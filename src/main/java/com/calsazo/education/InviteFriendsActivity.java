/*
 * Invite screen with a contacts list filled from FriendCursorLoader through the support loader
 * framework, an alphabet side bar, and a set of share rows whose clicks all go to
 * InviteShareClickListener. Two tabs flip between two panels, and a clear button empties the
 * search input. When AppConstants.isUploading is set, the next activity result is passed to
 * ShareManager with a fixed invitation text, and the flag is cleared.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.contacts.SideBar;
import com.calsazo.education.contacts.ContactsAdapter;
import com.calsazo.education.loader.FriendCursorLoader;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.ShareManager;
import com.umeng.analytics.MobclickAgent;

public class InviteFriendsActivity extends BaseFragmentActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {

	/**
	 * Row view ids handed to ContactsAdapter together with FriendCursorLoader.columns.
	 */
	int[] itemIds = { R.id.tv_name_item_friend, R.id.tv_phone_item_friend, R.id.btn_invite_item_friend,
			R.id.tv_sort_key_item_friend, R.id.iv_avatar_item_friend };

	RelativeLayout titleLayout;
	RelativeLayout inviteLayout;
	RelativeLayout contactLayout;
	RelativeLayout smsLayout;
	RelativeLayout wechatLayout;
	ListView contactList;
	EditText searchInput;
	ImageView clearButton;
	private SideBar sideBar;
	private TextView letterHint;
	ContactsAdapter contactsAdapter;
	private TextView tabOne, tabTwo;
	private LinearLayout panelOne, panelTwo;
	Context context = null;

	View.OnClickListener itemClickListener = new InviteShareClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_invite_friends);
		context = this;
		titleLayout = (RelativeLayout) findViewById(R.id.layout_invite_title);
		contactLayout = (RelativeLayout) findViewById(R.id.layout_invite_contact);
		inviteLayout = (RelativeLayout) findViewById(R.id.layout_invite_input);
		wechatLayout = (RelativeLayout) findViewById(R.id.layout_wechat_friends);
		smsLayout = (RelativeLayout) findViewById(R.id.layout_sms_friends);
		sideBar = (SideBar) findViewById(R.id.sidebar_invite_friend_list);
		letterHint = (TextView) findViewById(R.id.tv_contacts_sort_key);
		sideBar.setOverlayText(letterHint);
		clearButton = (ImageView) findViewById(R.id.iv_text_clear);
		searchInput = (EditText) findViewById(R.id.et_search_shared);
		contactList = (ListView) findViewById(R.id.lv_invite_friend_list);
		tabOne = (TextView) findViewById(R.id.tv_invite_part1);
		tabTwo = (TextView) findViewById(R.id.tv_invite_part2);
		panelOne = (LinearLayout) findViewById(R.id.ll_invite_top);
		panelTwo = (LinearLayout) findViewById(R.id.ll_invite_bottom);
		// The screen opens showing the first panel with the second hidden.
		panelOne.setVisibility(View.VISIBLE);
		panelTwo.setVisibility(View.GONE);

		contactsAdapter = new ContactsAdapter(this, FriendCursorLoader.columns, itemIds);
		contactList.setAdapter(contactsAdapter);
		// Loader id 18 is used only here; initLoader reuses an existing loader with this id after
		// a configuration change and hands over its last cursor.
		getSupportLoaderManager().initLoader(18, null, this);

		titleLayout.setOnClickListener(itemClickListener);
		smsLayout.setOnClickListener(itemClickListener);
		inviteLayout.setOnClickListener(itemClickListener);
		contactLayout.setOnClickListener(itemClickListener);
		wechatLayout.setOnClickListener(itemClickListener);
		tabOne.setOnClickListener(this);
	    tabTwo.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		sideBar.setOnLetterChangedListener(new InviteSectionSelectListener(this));
		contactList.setOnItemClickListener(new InviteFriendsItemClickListener(this));
	}

	@Override
	public String title() {
		return "邀请好友";
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		FriendCursorLoader l = new FriendCursorLoader(this);
		// Reloads caused by changes in the contact data are limited to one every 2000 ms.
		l.setUpdateThrottle(2000);
		return l;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor cursor = (Cursor) data;
		// swapCursor leaves the old cursor open, since the loader owns and closes the cursors it
		// delivers.
		contactsAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		// The adapter lets go of the cursor before the loader closes it.
		contactsAdapter.swapCursor(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result that arrives while the flag is set goes to ShareManager; clearing the flag
		// lets later results pass straight to the superclass.
		if(AppConstants.isUploading){
			ShareManager.getInstance(this).handleActivityResult(requestCode, resultCode, data,
					"下载学习宝，立刻获得免费辅导。秒杀难题，豁然开朗，32个赞！" + " http://www.app-download.example/html/download.html");
			AppConstants.isUploading = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View view) {
		if (view == tabOne || view == tabTwo) {
			// Either tab flips the two panels, so tapping the same tab twice brings back the first
			// panel.
			if (panelOne.getVisibility() == View.GONE) {
				panelOne.setVisibility(View.VISIBLE);
				panelTwo.setVisibility(View.GONE);
			} else {
				panelOne.setVisibility(View.GONE);
				panelTwo.setVisibility(View.VISIBLE);
			}
		} else if (view == clearButton) {
			// The clear button only empties the search text.
			this.searchInput.setText("");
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
