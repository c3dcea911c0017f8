/*
 * Shows a pull-to-refresh list that starts with a CoursewareInitialAdapter placeholder. When an
 * EvaluateList arrives while page is 1, it replaces that placeholder with an EvaluateAdapter over
 * the list. Tapping any row opens CoursewareDetailActivity with a slide transition, whichever row
 * is tapped.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.adapter.CoursewareInitialAdapter;
import com.calsazo.education.adapter.EvaluateAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.EvaluateList;
import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

public class CoursewarePurchaseListFragment extends FrameFragment implements OnItemClickListener, ApiListener {

	private PullToRefreshListView listView;
	private EvaluateAdapter adapter;
	private CoursewareInitialAdapter initialAdapter;
	
	/**
	 * onSuccess only builds the adapter while this is 1.
	 */
	private int page = 1;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_courseware_banner, null);
		listView = (PullToRefreshListView) view.findViewById(R.id.courseware_pulllist);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		initialAdapter = new CoursewareInitialAdapter(getActivity());
		listView.setAdapter(initialAdapter);
		listView.setOnItemClickListener(this);
		listView.a(new CoursewarePurchaseRefreshListener(this));
		return view;
	}

	@Override
	protected final void initViews() {
	}

	@Override
	public final void loadData() {
		
	}

	@Override
	public final void onSuccess(Object result) {
		listView.n();
		// Results of any other type are dropped.
		if (result instanceof EvaluateList) {
			EvaluateList model = (EvaluateList) result;
			if (1 == page) {
				adapter = new EvaluateAdapter(getActivity(), model.result);
				listView.setAdapter(adapter);
			}
		}
	}

	@Override
	public final void onFailure(Object result) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity activity = getActivity();
		// The intent carries no extras, so every row opens the same detail screen.
		activity.startActivity(new Intent(getActivity(), CoursewareDetailActivity.class));
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CoursewarePurchaseListFragment.class.getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(CoursewarePurchaseListFragment.class.getName());
	}

}
