/*
 * Pull-to-refresh list of further media for a question. The intent supplies the question id, an
 * image id and a media JSON string, which is flattened before use. `loadMedias` fetches pages of
 * 20 through `AudioApi`, and `MediasLoadCallback` receives the page number. Static helpers are
 * used by the refresh, load-more and detail callback classes. They share `pageIndex` and `loading`
 * with the instance, and `loadMediasIfIdle` uses `loading` to avoid overlapping requests.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.MediaListAdapter;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.api.MediaDetailApi;
import com.calsazo.education.fragment.MediaResultHandler;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public class MoreMediasActivity extends BaseFragmentActivity {

	public static int requestCode = 1001;
	PullToRefreshListView listView;
	String mediaJson;
	private String imageId;
	String questionId;
	String questionTag;
	MediaListAdapter adapter;
	Context context;
	
	/**
	 * Set to true by `loadMediasIfIdle` before it starts a request; while it is true, that method
	 * starts no new load.
	 */
	boolean loading = false;
	
	/**
	 * Page numbers start at 1.
	 */
	int pageIndex = 1;

	private final String otherTitle = "其他讲解";

	/**
	 * Always attaches the listener; the request is sent only when
	 * `CommonUtils.shouldSkipRequest()` is false.
	 */
	static void loadMediaDetail(MoreMediasActivity activity, Context context, String mediaId,
			MediaResultHandler handler) {
		MediaDetailApi api = new MediaDetailApi(context);
		api.setListener(new MediaDetailCallback(activity, handler));
		if (!CommonUtils.shouldSkipRequest()) {
			api.getMediaDetail(mediaId, 1, true);
		}
	}

	/**
	 * Resets the shared page counter and returns the new value, 1.
	 */
	static int resetPageIndex(MoreMediasActivity activity) {
		activity.pageIndex = 1;
		return 1;
	}

	// Loads the next page when items are shown, otherwise reloads from the first page
	static void loadMediasIfIdle(MoreMediasActivity activity) {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity, "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
			// Without network it only shows a toast and, after 100 ms, posts
			// `RefreshCompleteRunnable` so the pull indicator can finish.
			activity.listView.postDelayed(new RefreshCompleteRunnable(activity), 100L);
		} else if (activity.adapter != null && activity.adapter.getCount() != 0) {
			if (!activity.loading) {
				activity.loading = true;
				// Reuses `activity.pageIndex` as it is; this method never advances it.
				activity.loadMedias(activity.questionId, activity.mediaJson, activity.pageIndex);
			}
		} else if (!activity.loading) {
			activity.loading = true;
			activity.pageIndex = 1;
			activity.loadMedias(activity.questionId, activity.mediaJson, activity.pageIndex);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_medias);
		context = this;
		listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		
		Intent intent = getIntent();
		imageId = intent.getStringExtra("image_id");
		questionId = intent.getStringExtra("question_id");
		mediaJson = intent.getStringExtra("json");
		
		// Flattens a JSON array into a comma list. For example, `["a","b"]` loses its brackets to
		// become `"a","b"`, then its quotes to become `a,b`.
		if (!TextUtils.isEmpty(mediaJson)) {
			if (mediaJson.contains("[") && mediaJson.contains("]"))
				mediaJson = mediaJson.replace("[", "").replace("]", "");
			if (!TextUtils.isEmpty(mediaJson))
				mediaJson = mediaJson.replace("\"", "");
		}

		// The count comes from the "mediaoCount" extra, default 0. For example, 3 gives `其他讲解(3)`.
		String other_tip = otherTitle + "(" + intent.getIntExtra("mediaoCount",0) + ")";

		mTitleTv.setText(other_tip);
		// `BOTH` allows pull-down and pull-up, each served by one of the two listeners registered
		// next.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.a(new MoreMediasRefreshListener(this));
		listView.a(new MoreMediasLoadMoreListener(this));
		pageIndex = 1;
		// The first load does not set `loading`, so `loadMediasIfIdle` can start another request
		// while it runs.
		loadMedias(questionId, mediaJson, pageIndex);
	}


	public final String getQuestionTag() {
		return questionTag;
	}

	final void loadMedias(String _questionId, String _json, int _pageIndex) {
		AudioApi api = new AudioApi(context);
		api.setListener(new MediasLoadCallback(this, _pageIndex));
		// Page size is fixed at 20.
		api.getMoreMedias(_questionId, _json, _pageIndex, 20);
	}

	public void openMyFollowedTeacher(View v) {
		Intent intent = new Intent(this, RequestTeacherActivity.class);
		intent.putExtra("image_id", imageId);
		intent.putExtra("question_id", questionId);
		startActivity(intent);
	}
	

	@Override
	public int rightBtnRes() {
		return R.drawable.teacher_add_btn;
	}

	@Override
	public int rightBtnClickRes() {
		return R.drawable.teacher_add_btn_pressed;
	}
	
	@Override
	public void onRightClicked() {
		finish();
		super.onRightClicked();
	}

	/**
	 * Returns the plain title without the count; `onCreate` replaces the text with the counted
	 * version.
	 */
	@Override
	public String title() {
		return otherTitle;
	}

	@Override
	public boolean isBackBtnShow() {
		return false;
	}

	@Override
	public void onLeftClicked() {
	}

	@Override
	public int leftBtnRes() {
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only request code 1 is handled, delegated to `CommonUtils.handleActivityResult`; all
		// others are ignored.
		case 1:
			CommonUtils.handleActivityResult(this, resultCode, data);
			break;

		default:
			break;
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
