/*
 * Shows a pull-to-refresh list of topics for one tag: a cursor loader feeds the list from local
 * rows while TopicApi requests pages from the network. createContentView reads the arguments,
 * fixes requestType and headerLayout, wires the list listeners and starts loader 4. onLoadFinished
 * then builds the CircleAdapter on the cursor and asks for the first page. Every request goes
 * through loadTopics, which the isRequesting flag keeps to one at a time until onSuccess or
 * onFailure clears it. setType, setMineType and enableHeader must be called before the content
 * view is created, because that is when their values are read. The fragment registers with
 * EventBus when its view is built and unregisters in onDestroy.
 */
package com.calsazo.education;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.adapter.CircleAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.data.CircleCursorLoader;
import com.calsazo.education.event.CircleRefreshEvent;
import com.calsazo.education.model.TopicList;
import com.calsazo.education.model.TopicListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class CircleFragment extends FrameFragment implements LoaderCallbacks, OnClickListener, ApiListener {
	private View rootView;

	private RelativeLayout headerLayout;

	public static String tagTitle;
	/**
	 * Used as the default tag when the arguments carry no "tag_id".
	 */
	private String tagId = "2";
	/**
	 * Set once in createContentView from mineType and type; 0 means no mapping matched.
	 */
	private int requestType = 0;
	public static int TYPE_LATEST = 1;
	public static int TYPE_HOT = 2;
	public static int TYPE_ESSENCE = 3;
	private boolean showHeader = false;
	/**
	 * One of TYPE_LATEST, TYPE_HOT or TYPE_ESSENCE, set through setType before the view is
	 * created.
	 */
	int type;
	int mineType = 0;
	private boolean forceRefresh;
	private String keyword;
	/**
	 * Set while a TopicApi call is in flight, so loadTopics drops any call made in the meantime.
	 */
	private boolean isRequesting = false;
	/**
	 * Only the first successful result picks between the list and the empty state.
	 */
	private boolean isFirstResult = true;

	PullToRefreshListView listView;
	CircleAdapter adapter;
	CircleCursorLoader loader;

	private ShareRequestCallback adapterCallback;

	/**
	 * Passed to CircleAdapter as the ids of its context-menu entries.
	 */
	int[] menuIds = { R.id.topic_rich_attachment, R.id.contextmenu_delete, R.id.contextmenu_share_circle, R.id.contextmenu_share_weixin,
			R.id.contextmenu_share_qzone, R.id.contextmenu_collect };


	public String className = CircleFragment.class.getName();

	private EmptyView<PullToRefreshListView> loadingHelper;
	private CircleFragment host;

	int TYPE_REFRESH = 1;
	int TYPE_LOAD_MORE = 2;

	/**
	 * Advanced in onSuccess after each TopicListModel, and reset to 1 by a refresh.
	 */
	int page = 1;

	// 下拉刷新从第一页加载，上拉按最后一条的时间加载更多
	static void loadPage(CircleFragment fragment, int loadType) {
		// A refresh passes time point 0 from page 1. Loading more needs a non-null adapter and
		// reads the last row's postCreateTime. With an empty adapter, loading more does nothing.
		if (loadType == fragment.TYPE_REFRESH) {
			fragment.page = 1;
			fragment.loadTopics(true, 0L, fragment.mineType, fragment.page, fragment.type);
		} else if (loadType == fragment.TYPE_LOAD_MORE && fragment.adapter.getCount() > 0) {
			int lastPosition = fragment.adapter.getCount() - 1;
			Cursor item = (Cursor) fragment.adapter.getItem(lastPosition);
			fragment.loadTopics(false, item.getLong(item.getColumnIndex("postCreateTime")), fragment.mineType,
					fragment.page, fragment.type);
		}
	}

	public final void setMineType(int mineType) {
		this.mineType = mineType;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final void enableHeader() {
		showHeader = true;
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_tab_circle, null);
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			if (bundle.containsKey("tag_id")) {
				tagId = bundle.getString("tag_id");
			}
			if (bundle.containsKey("ismine")) { // 是否是“我的”界面传过来的
				mineType = bundle.getInt("ismine");
			}
		}
		// Maps the caller to a server request type: mineType 1 gives 3, 2 gives 6, 3 gives 5 and 4
		// gives 8. With mineType 0, TYPE_LATEST, TYPE_HOT and TYPE_ESSENCE give 1, 2 and 7. For
		// example, mineType 0 with TYPE_HOT gives 2, and mineType 0 with no type set leaves 0.
		if (mineType == 1) {
			requestType = 3;
		} else if (mineType == 0) {
			if (type == TYPE_LATEST) {// 最新
				requestType = 1;
			} else if (type == TYPE_HOT) {// 最热
				requestType = 2;
			} else if (type == TYPE_ESSENCE) {// 精华
				requestType = 7;
			}
		} else if (mineType == 2) {
			requestType = 6;
		} else if (mineType == 3) {
			requestType = 5;
		} else if (mineType == 4) {
			requestType = 8;
		}

		adapterCallback = new CircleShareListener(CircleFragment.this);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.post_listview);
		host = CircleFragment.this;
		loadingHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), 1);
		// The list starts in the loading state until the first result or failure.
		loadingHelper.onResult(EmptyView.MODE_LOADING);

		listView.a(new CircleScrollListener(this));
		listView.a(new CirclePullListener(this));
		listView.a(new CirclePullDownListener(this));
		// Lets the list be pulled from both the top and the bottom.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// headerLayout is taken from the host activity's rootLayout. With mineType 1 it is taken
		// only when showHeader is set, and the host must then be a FriendDetailNewActivity. Any
		// other case leaves it null.
		if (mineType == 0) {
			if (getActivity() instanceof EnterCircleActivityNew) {
				headerLayout = ((EnterCircleActivityNew) getActivity()).rootLayout;
			} else if (getActivity() instanceof FriendDetailNewActivity) {
				headerLayout = ((FriendDetailNewActivity) getActivity()).rootLayout;
			}
		} else if (1 == mineType) {
			if (showHeader) {
				headerLayout = ((FriendDetailNewActivity) getActivity()).rootLayout;
			}
		}
		// Starts loader 4, which calls back into onCreateLoader and then onLoadFinished, so
		// requestType and headerLayout must already be set here.
		getLoaderManager().initLoader(4, null, this);
		return rootView;
	}

	public void onEventMainThread(CircleRefreshEvent event) {
		// Only the hot list reacts. It restarts at page 1 with mineType 0 and jumps back to the
		// first row.
		if (type == TYPE_HOT) {
			page = 1;
			loadTopics(true, 0, 0, page, type);
			listView.i().setSelection(0);
		}
	}

	@Override
	protected final void initViews() {
	}

	@Override
	public final void loadData() {
		Logger.logVerbose("CircleFragment", "onResumeView() "+System.currentTimeMillis());
	}

	final void loadTopics(final boolean refresh, final long timePoint, final int ismine,
			final int page, final int type) {
		// Returns early when the fragment is not attached to an activity.
		if (getActivity() == null) {
			return;
		}
		if (!NetworkUtils.isNetworkConnected(getActivity())) {
			// With no network, no request is made; CircleRefreshRunnable is posted to the list to
			// run after 100 ms.
			listView.postDelayed(new CircleRefreshRunnable(this), 100);
		} else if(!isRequesting){
			isRequesting = true;
			TopicApi api = new TopicApi(getActivity(), showHeader);
			api.setListener(this);
			// The page parameter shadows the field, so callers decide which page is sent.
			api.loadTopics(tagId, refresh, timePoint, ismine, requestType, type, page, forceRefresh, keyword);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (adapter != null) {
			adapter.destroy();
		}
		Logger.logVerbose("CircleFragment", "onDestroy() "+System.currentTimeMillis());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(CircleFragment.class.getName());
		Logger.logVerbose("CircleFragment", "onResume() "+System.currentTimeMillis());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(CircleFragment.class.getName());
		Logger.logVerbose("CircleFragment", "onPause() "+System.currentTimeMillis());
	}

	public final void showEmptyState() {
		// The empty state appears only when the adapter holds exactly one row. Needs a non-null
		// adapter.
		if (adapter.getCount() == 1) {
			loadingHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
		}
	}

	@Override
	public final void onSuccess(Object o) {
		// Results other than TopicListModel are ignored and leave isRequesting set.
		if(o instanceof TopicListModel) {
			listView.n();
			isRequesting = false;
			TopicListModel model = (TopicListModel) o;
			// The page is counted up on every successful list, empty or not. After the first page
			// loads, page is 2.
			page++;
			TopicList topicList = model.result;
			if(topicList != null && isFirstResult){
				if(topicList.topics.size() > 0){
					loadingHelper.onResult(EmptyView.MODE_DEFAULT);
				}else {
					loadingHelper.showSubState(EmptyView.MODE_SOCIAL_ALT, mineType);
				}
				isFirstResult = false;
			}
		}
		
	}

	@Override
	public final void onFailure(Object o) {
		Logger.logInfo("zt", "onFailed");
		// The request flag is cleared only for a TopicListModel, but the loading helper always
		// switches to mode 1.
		if(o instanceof TopicListModel){
			listView.n();
			isRequesting = false;
		}
		loadingHelper.onResult(1);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
		// Uses the application context and the requestType chosen in createContentView.
		loader = new CircleCursorLoader(getActivity().getApplicationContext(), requestType, null);
		return loader;
	}

	@Override
	public void onLoadFinished(Loader loader, Object o) {
		Cursor cursor = (Cursor) o;
		// A new adapter is built each time the loader delivers a cursor. The last flag is true for
		// any mineType other than 0.
		adapter = new CircleAdapter(getActivity(), host, cursor, CircleCursorLoader.COLUMNS,
				menuIds, mineType != 0, headerLayout, showHeader);
		adapter.setMineType(mineType);
		listView.setOnItemClickListener((AdapterView.OnItemClickListener) adapter);
		adapter.setShareCallback(adapterCallback);
		listView.setAdapter((ListAdapter) adapter);
		// The first refresh is sent only once local data is bound.
		loadTopics(true, 0, mineType, page, type);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		adapter.swapCursor(null);
	}

	public final void reload() {
		// Clears the adapter first when one exists.
		if (adapter != null) {
			adapter.reset();
		}
		// reload restarts at page 1 and always passes mineType 0, unlike onLoadFinished.
		page = 1;
		loadTopics(true, 0, 0, page, type);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 222 is the request code used when opening NewPostActivity. Any return from it reloads,
		// whatever the result code.
		if (requestCode == 222) {
			reload();
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.girl_add_new_post:// 发新帖子
			Intent intent = new Intent(getActivity(), NewPostActivity.class);
			// The new post is always sent with tag "2", whatever this fragment's tagId is.
			intent.putExtra("tag_id", "2");
			startActivityForResult(intent, 222);
			break;
		default:
			break;
		}
	}

	public final void scrollToTop() {
		// Does nothing before the view is created.
		if (listView != null) {
			listView.i().setSelection(0);
		}
	}
}
