package com.calsazo.education.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.fragment.SubjectDetailFragment;

/**
 * 问题详情界面: one help topic with its replies (SubjectDetailFragment). Opened with the topic id
 * in "_id" and "author" = "true" when the viewer asked the topic; the asker may accept a reply
 * and gets no input bar.
 */
public class SubjectDetailActivity extends BaseFragmentActivity {

	/** Title flag shared by every instance; callers reset it before opening the screen. */
	public static boolean isAnswerGuide = false;

	public String subjectId;

	/** "true" when the viewer is the topic's author. */
	public String isClosed = "false";

	public boolean isLastPage = false;

	/**
	 * The fragment is kept so onActivityResult can reach its paging and its input bar.
	 */
	private SubjectDetailFragment detailFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		subjectId = intent.getStringExtra("_id");
		// A missing author extra leaves isClosed null rather than the default "false".
		isClosed = intent.getStringExtra("author");
		setContentView(R.layout.activity_subjects_details);
		detailFragment = new SubjectDetailFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.details_fragment_container, detailFragment)
				.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 999 comes back from the answer screen; an accepted answer reloads the first page.
		if (999 == requestCode && RESULT_OK == resultCode && data != null
				&& "true".equals(data.getStringExtra("accept"))) {
			// pageIndex is reset before the load so later paging continues from page 1.
			detailFragment.pageIndex = 1;
			detailFragment.loadReplies(1, detailFragment.pageIndex, subjectId);
		}
		// The picture the input bar asked for comes back here: it is attached to the reply.
		detailFragment.inputView.handleActivityResult(requestCode, resultCode, data);
	}

	@Override
	public int titleRes() {
		// The flag is read when the title is built, so it must be set before the screen opens.
		if (isAnswerGuide) {
			return R.string.title_answer_guide;
		}
		return R.string.title_answer_detail;
	}
}
