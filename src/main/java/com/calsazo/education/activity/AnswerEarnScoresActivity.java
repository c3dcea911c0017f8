/*
 * Hosts the answer list fragment with listType 1 and keeps the unread counts used by the
 * right-button menu. On create, loadScores(false) requests unread counts of types 2 and 1 through
 * MessageApi, and each reply goes to AnswerEarnScoresCountCallback. On later resumes,
 * loadScores(true) reads the cached counts from AppPreferences and posts AnswerEarnScoresUpdater.
 * skipResume makes the first onResume skip that refresh.
 */
package com.calsazo.education.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.GradeSubjectActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.MessageApi;
import com.calsazo.education.fragment.AnswerEarnScoreFragment;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.MenuPopupWindow;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 回答列表（抢答和悬赏）activity
 */
public class AnswerEarnScoresActivity extends BaseFragmentActivity implements ApiListener {
	private static AnswerEarnScoresActivity instance; // 唯一实例
	private AnswerEarnScoreFragment scoreFragment;

	/**
	 * Returns null before the first onCreate and after onDestroy.
	 */
	public static AnswerEarnScoresActivity getInstance() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Set so that the onResume right after onCreate does not reread the counts that
		// requestScores is already fetching.
		skipResume = true;
		
		// Config and token are set up only when null; onResume repeats the same check.
		EDUApplication app = EDUApplication.getInstance();
		if (null == EDUApplication.config) 
			app.initConfig();
		if (null == EDUApplication.token) 
			app.initToken();
		
		// Without a network only a toast is shown; the layout and requests still go ahead.
		if (!NetworkUtils.isNetworkConnected(this)) 
			UiUtils.showToast((Context) AnswerEarnScoresActivity.this, "没有网络了，检查一下吧！");
		
		setContentView(R.layout.layout_answer_earn_scores);
		
		scoreFragment = new AnswerEarnScoreFragment();
		// listType is set before the transaction, so the fragment has it when it starts.
		scoreFragment.listType = 1;
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_earn_score_fragment, scoreFragment).commitAllowingStateLoss();

		loadScores(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		instance = null;
	}

	public final void loadScores(boolean nextRequest) {
		if (nextRequest) {
			// totalScore takes the answer-message count and answerCount takes the ask-message
			// count.
			totalScore = AppPreferences.getMyAnswerMsgCount(this);
			answerCount = AppPreferences.getMyAskMsgCount(this);
			refreshScores();
		} else {
			// Type 2 is requested before type 1, and each request gets its own callback carrying
			// its type.
			requestScores(2);
			requestScores(1);
		}
	}

	final void refreshScores() {
		// runOnUiThread runs the updater at once when already on the UI thread, and posts it
		// otherwise.
		AnswerEarnScoresUpdater updater = new AnswerEarnScoresUpdater(this);
		runOnUiThread(updater);
	}

	@Override
	public final void onSuccess(Object response) {
		
	}

	@Override
	public final void onFailure(Object response) {
		
	}


	TextView titleView;

	MenuPopupWindow filterPopup = null;

	int loadCount = 0;
	int totalScore = 0;
	int answerCount = 0;
	private SharedPreferences gradeSubjectPrefs;

	private boolean skipResume = false;

	/**
	 * Each call builds a new MessageApi and a new callback, so two calls are two independent
	 * requests.
	 */
	private void requestScores(int listType) {
		MessageApi messageApi = new MessageApi(this);
		AnswerEarnScoresCountCallback scoresCountCallback = new AnswerEarnScoresCountCallback(this, listType);
		messageApi.setListener(scoresCountCallback);
		messageApi.loadUnreadCount(listType);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    
	    EDUApplication app = EDUApplication.getInstance();
		if (null == EDUApplication.config) 
			app.initConfig();
		if (null == EDUApplication.token) 
			app.initToken();
		
		// skipResume is cleared after the check, so only the first resume after onCreate is
		// skipped.
		if (!skipResume)
			loadScores(true);
		skipResume = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public int titleRes() {
		return R.string.title_answer_earn_scores;
	}

	@Override
	public void onRightInnerClicked() {
		if (!CommonUtils.isFastClick()) {
			// 点击按钮时直接弹出年级科目选择页面
			MobclickAgent.onEvent(this, "Pre_Filter_Start");
			TCAgent.onEvent(this, "Pre_Filter_Start");
			
			Intent intent = new Intent(AnswerEarnScoresActivity.this, GradeSubjectActivity.class);
			intent.putExtra("answer_earn_filter", true);
			// Request code 11 sends the result to the filter branch of onActivityResult.
			startActivityForResult(intent, 11);
			overridePendingTransition(R.anim.slide_rightin, R.anim.slide_keep);
		}
	}
	
	@Override
	public int rightInnerBtnRes() {
		// Only the stored string "true" picks the to-select icon; any other value, including a
		// missing one, picks the screening icon.
		gradeSubjectPrefs = getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
		String filter = "false";
		if (null != gradeSubjectPrefs)
			filter = gradeSubjectPrefs.getString("filter", "false");
		
		if ("true".equals(filter))
			return R.drawable.selector_btn_to_select;

		return R.drawable.selector_btn_screening;
	}

	@Override
	public void onRightClicked() {
		ArrayList<String> titles = new ArrayList<String>();
		titles.add("我参与的抢答");
		titles.add("我求助的题目");
		titles.add("抢答的消息");
		titles.add("求助的消息");
        ArrayList<Integer> imgs = new ArrayList<Integer>();
        
        filterPopup = MenuPopupWindow.show(this, itemClickListener, titles, imgs, 0, mRightBtn, R.drawable.icon_ask_new, true);
        refreshScores();
	}
	@Override
	public int rightBtnRes() {

		return R.drawable.selector_btn_help;
	}
	
	/**
	 * Set as a field initialiser, so the listener exists before onRightClicked passes it to the
	 * popup.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AnswerEarnScoresItemClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result whose filter is "true" changes the icon; any other filter value leaves
		// the icon as it is.
		if (11 == requestCode) {// 筛选后--更改按钮状态
			if (RESULT_OK == resultCode) {
				Bundle bundle = data.getExtras();
				String filter = bundle.getString("filter");
				if ("true".equals(filter))
					mRightInnerBtn.setBackgroundResource(R.drawable.selector_btn_to_select);
			}
		} else if (88 == requestCode) {// 刷新列表
			// Code 88 asks the fragment to reload its posts, and only when the fragment exists.
			if (null != scoreFragment) 
				scoreFragment.loadPosts(1, 0L);
		}
	}

	@Override
    public void initCustom(View initView){
		// Binds titleView from the header view that the base class passes in.
		titleView = (TextView) initView.findViewById(R.id.right_btn_number_tip);
	}

}
