/*
 * Lists one teacher's dynamics in a pull-to-refresh list, loaded in pages of 30 from a teacher id
 * passed as an extra. Each load's result arrives in onSuccess, which either replaces the adapter's
 * items or appends to them according to isRefresh. An empty result shows a "no data" view whose
 * button leaves the screen.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.adapter.DynamicItemAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.model.DynamicItem;
import com.calsazo.education.model.DynamicMode;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 老师动态列表
 */
public class DynamicTeacherListActivity extends BaseFragmentActivity implements ApiListener {

	private String teacherId;
	private PullToRefreshListView listView;

	private DynamicApi loader;

	DynamicItemAdapter adapter;

	/**
	 * Number of dynamics asked for per request.
	 */
	private int pageSize = 30;

	/**
	 * from is cast to Activity, so a non-Activity context fails here.
	 */
	public static void start(final Context from, String teacherId) {
		final Intent intent = new Intent((Activity) from, DynamicTeacherListActivity.class);
		intent.putExtra("teacher_id", teacherId);
		((Activity) from).startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTitleTv.setText("老师动态");
		setContentView(R.layout.activity_list_dynamic_teacher);

		teacherId = getIntent().getStringExtra("teacher_id");
		findViewById(R.id.right_menu).setVisibility(View.GONE);
		findViewById(R.id.no_data_view).setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		adapter = new DynamicItemAdapter(this);
		adapter.setItems(new ArrayList<DynamicItem>());
		listView.a(adapter);
		listView.a(com.handmark.pulltorefresh.library.h.BOTH);
		listView.a(new DynamicListRefreshListener(this));
		listView.a(new DynamicItemClickListener(this));
		// A null time asks for the newest page.
		loadDynamicList(null);
	}

	/**
	 * time is the paging cursor passed straight to getTeacherTrend; null means the first page.
	 * Each call replaces the loader field.
	 */
	void loadDynamicList(String time) {
		loader = new DynamicApi(this, 1);
		loader.setListener(this);
		loader.getTeacherTrend(pageSize, teacherId, time);
	}

	/**
	 * While true, each result replaces the list; when false, it is appended to the current items.
	 */
	boolean isRefresh = true;

	@Override
	public final void onSuccess(Object object) {
		// The refresh state ends before the result is checked, so it also ends for results of
		// other types.
		listView.n();
		if (object instanceof DynamicMode) {
			DynamicMode mode = (DynamicMode) object;
			if (isRefresh || adapter == null) {
				adapter.setItems(mode.getDynamicList());
			} else {
				ArrayList<DynamicItem> dynamicItems = adapter.getItems();
				ArrayList<DynamicItem> dynamicItems_now = mode.getDynamicList();
				dynamicItems.addAll(dynamicItems_now);
				adapter.setItems(dynamicItems);
			}

			adapter.notifyDataSetChanged();

			// The no-data view appears only when the list is empty after the update. An empty page
			// appended to existing items leaves it hidden.
			if (adapter != null && (adapter.getItems() == null || adapter.getItems().size() == 0)) {
				findViewById(R.id.no_data_view).setVisibility(View.VISIBLE);
				findViewById(R.id.no_net_view).setVisibility(View.INVISIBLE);
				((Button) findViewById(R.id.no_course_button)).setText("该老师还没有动态哦");
				((Button) findViewById(R.id.no_course_button)).setOnClickListener(new BackClickListener(this));
				findViewById(R.id.title_right).setVisibility(View.INVISIBLE);
			}

		}

		findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}

	@Override
	public final void onFailure(Object object) {
		// A failed load only hides the progress bar and ends the refresh; the list keeps its
		// items.
		findViewById(R.id.progress_bar).setVisibility(View.GONE);
		listView.n();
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
