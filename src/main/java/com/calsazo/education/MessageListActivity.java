/*
 * Shows one message section in a `MessageListFragment`. The section comes from the static
 * `currentSection`, which `titleRes` updates from a non-zero "section" extra and which keeps its
 * value across instances. Each time the screen is created, all locally stored messages are deleted
 * first.
 */
package com.calsazo.education;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.data.MessageListDao;
import com.calsazo.education.fragment.MessageListFragment;
import com.umeng.analytics.MobclickAgent;

public class MessageListActivity extends BaseFragmentActivity {
	Context context;

	/**
	 * Other activities set this to false before opening this screen; this class never reads it.
	 */
	public static boolean needRefresh = false;

	/**
	 * Static, so a section chosen once is kept for later instances that open without a "section"
	 * extra.
	 */
	public static int currentSection = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		
		context = this;
		// Deletes every stored message on each create, before the fragment is built.
		MessageListDao.deleteAllMessages(context);
		
		MessageListFragment container = new MessageListFragment();
		// Uses whatever `currentSection` holds at this point; the intent extra is applied to it
		// only in `titleRes`.
		container.setSection(currentSection);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		trans.replace(R.id.message_list_container, container).commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int titleRes() {
		int title = 0;
		
		int mainId = getIntent().getIntExtra("section", 0);
		
		// A missing extra or 0 keeps the previous section. For example, opening with section 2 and
		// later with no extra shows section 2 again.
		if(mainId != 0){
			currentSection = mainId;
		}
		
		// 3, 2 and 1 select a title; any other section returns 0.
		if(3 == currentSection){
			title = R.string.notice_title;;
		}else if(2 == currentSection){
			title = R.string.self_learn_message;
		}else if(1 == currentSection){
			title = R.string.self_ask_message;
		}
		return title;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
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
