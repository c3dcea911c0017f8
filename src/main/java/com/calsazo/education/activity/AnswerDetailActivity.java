/*
 * Hosts the answer-detail fragment. onCreate copies the answer, author, topic-author, accept-flag
 * and score extras into public fields, then puts a new AnswerDetailFragment in the layout.
 * Activity results are forwarded to that fragment. The right button opens a report dialog for the
 * answer. Back and the left button both release the fragment's input view before finishing.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AnswerDetailFragment;
import com.calsazo.education.model.ReplyItemNew;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.ReportDialogHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class AnswerDetailActivity extends BaseFragmentActivity implements ApiListener {
	public String answerId; // 答案id
	public String authorId; // 答案回答者id
	public String topicAuthorId; // 作者id

	public String isAccept; // 是否接受的标识
	public String postScore; // 悬赏分值

	public String shareId;

	public AnswerDetailFragment fragment;
	public ReplyItemNew replyItem;

	public boolean loading = false;
	public String currentState = "0";



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so the fields are already set while the base
		// class sets up.
		Intent intent = getIntent();
		answerId = intent.getStringExtra("_id");
		authorId = intent.getStringExtra("author_id");
		topicAuthorId = intent.getStringExtra("topic_author_id");
		shareId = answerId;
		isAccept = intent.getStringExtra("is_accept");
		postScore = intent.getStringExtra("post_score");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_answer_detail);

		// A new fragment replaces the container on each onCreate; commitAllowingStateLoss lets the
		// commit go ahead even after state has been saved.
		fragment = new AnswerDetailFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_message_detail_fragment, fragment)
				.commitAllowingStateLoss();

		replyItem = new ReplyItemNew();
	}

	@Override
	public int titleRes() {
		return R.string.title_answer_detail;
	}

	@Override
	public void onRightClicked() {
		// isFastClick filters quick repeat taps; the report dialog gets type "1" and the answer id
		// copied into shareId.
		if (!CommonUtils.isFastClick()) {
			new ReportDialogHelper(AnswerDetailActivity.this, "1", shareId).loadReportTypes();
		}
	}

	@Override
	public int rightBtnRes() {
		return 0;
	}

	@Override
	public final void onSuccess(Object response) {
	}

	@Override
	public final void onFailure(Object response) {
	}


	@Override
	public void onResume() {
		super.onResume();

		Intent intent = getIntent();
		// The type extra is removed once it is counted, so a later resume with the same intent
		// does not log the push-entry event again.
		if (intent != null && intent.hasExtra("type")) {
			MobclickAgent.onEvent(AnswerDetailActivity.this, "PushEnter_PreAnswer");
			TCAgent.onEvent(AnswerDetailActivity.this, "PushEnter_PreAnswer");

			// 处理完消息跳转要删除标志
			intent.removeExtra("type");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onLeftClicked() {
		closeAnswer();
	}

	@Override
	public void onBackPressed() {
		closeAnswer();
	}

	/**
	 * Both back and the left title button end here, releasing the fragment's input view before
	 * finish().
	 */
	private void closeAnswer() {
		fragment.inputView.release();
		finish();
	}
}
