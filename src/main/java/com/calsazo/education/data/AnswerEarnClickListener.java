/*
 * Handles a tap on a pinned or featured question row by opening a web view with that row's link
 * and title, but only when the owning adapter runs in mode 1.
 */
package com.calsazo.education.data;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.AnswerEarnScoreWebViewActivity;
import com.calsazo.education.activity.AnswerEarnScoresActivity;

/**
 * 回答赢积分入口点击事件
 * */
class AnswerEarnClickListener implements View.OnClickListener {

	final String url;
	final String content;
	final PostListAdapter adapter;

	AnswerEarnClickListener(PostListAdapter adapter, String url, String content) {
		super();
		this.adapter = adapter;
		this.url = url;
		this.content = content;
	}

	@Override
	public final void onClick(View v) {
		// In every other mode the tap is ignored, even though the adapter still attaches this
		// listener to pinned rows.
		if (1 == adapter.mode) {
			// A mode 1 adapter must be built with an AnswerEarnScoresActivity as its context, or
			// this cast throws ClassCastException.
			AnswerEarnScoresActivity activity = (AnswerEarnScoresActivity) adapter.context;
			
			Intent intent = new Intent(activity, AnswerEarnScoreWebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("content", content);
			
			activity.startActivity(intent);
		}
	}
}
