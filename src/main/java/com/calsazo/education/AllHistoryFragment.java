/*
 * Shows the saved problem history in a pull-to-refresh list fed by a cursor loader, and requests
 * more problems from the server through QuestionApi. createContentView builds the views, initViews
 * registers a content observer on Problem.Columns.URI and starts the loader, and onLoadFinished
 * builds the adapter, hands it and a refresh handler to that observer, then updates the empty
 * state and reports the row count. The loading flag is set by both setLoadingState and setEditMode
 * and acts as the select-mode marker. While it is true, updateEmptyState and notifyCount do
 * nothing. loadByMode turns a refresh or load-more mode into a loadHistory call.
 */
package com.calsazo.education;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.adapter.HistoryCursorAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.QuestionApi;
import com.calsazo.education.data.AdapterChangeObserver2;
import com.calsazo.education.data.DataChangeListener;
import com.calsazo.education.data.ProblemCursorLoader;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.Problem;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示全部做题历史的页面
 */
public class AllHistoryFragment extends FrameFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener{

    private RelativeLayout emptyLayout;

    private ImageView cameraButton;

    PullToRefreshListView listView;

    HistoryCursorAdapter adapter;

    private EmptyView<PullToRefreshListView> loadingHelper;

    private QuestionApi fetcher;

    private ProblemCursorLoader loader;

    private AdapterChangeObserver2 observer;

    private ImageView emptyImage;

    /**
     * Passed with ProblemCursorLoader.projection to HistoryCursorAdapter each time onLoadFinished
     * builds a new adapter.
     */
    int[] viewIds = new int[]{R.id.id_status, R.id.id_grade, R.id.desc, R.id.id_delete};

    /**
     * 同步标示
     */
    boolean loading = false;

    private DataChangeListener dataListener;

    /**
     * Receives the current problem count through onSuccess from notifyCount; stays null until
     * setCallback is called, and then nothing is reported.
     */
    ApiListener callback;

    public final void setCallback(ApiListener e) {
        this.callback = e;
    }


    @Override
    protected final View createContentView(LayoutInflater inflater) {
        final View rootView = inflater.inflate(R.layout.activity_all_history, null);

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_view_layout);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        listView.getRefreshableView().setVerticalScrollBarEnabled(true);

        cameraButton = (ImageView) rootView.findViewById(R.id.camera_button);
        emptyImage = (ImageView) rootView.findViewById(R.id.empty_image);

        emptyImage.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new AllHistoryPullListener(this));

        // Covers the list with status views; updateEmptyState calls onResult on it when there are
        // no rows and no network.
        loadingHelper = new EmptyView<>(listView, getActivity(), EmptyView.STATE_NO_MATCHING_VIDEO_LIST);

        return rootView;
    }

    @Override
    protected final void initViews() {
        observer = new AdapterChangeObserver2(getActivity());
        // Registered on the application context with notifyForDescendants true, so changes under
        // any child URI of Problem.Columns.URI also reach the observer; onDestroy unregisters it
        // from the same resolver.
        getActivity().getApplicationContext().getContentResolver().registerContentObserver(
                Problem.Columns.URI, true, observer);

        // onCreateLoader ignores this id and args and always returns a fresh ProblemCursorLoader.
        getLoaderManager().initLoader(3, null, this);
    }

    @Override
    public void onDestroy() {
        // Unregisters only while the fragment is still attached, because the resolver is reached
        // through getActivity.
        if (getActivity() != null) {
            getActivity().getApplicationContext().getContentResolver().unregisterContentObserver(observer);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AllHistoryFragment.class.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AllHistoryFragment.class.getName());
    }

    @Override
    public final void loadData() {

    }

    /**
     * 列表刷新/加载更多
     *
     * @param isRefresh true 刷新; false 加载更多
     */
    final void loadHistory(boolean isRefresh, String target) {
        // A detached fragment has no context for QuestionApi, so the request is skipped.
        if (getActivity() == null) {
            return;
        }

        // Each call builds a new QuestionApi and replaces fetcher; its result comes back through
        // AllHistoryRequestCallback.
        fetcher = new QuestionApi(getActivity());
        fetcher.setListener(new AllHistoryRequestCallback(this));
        fetcher.loadQuestions(isRefresh, target);

    }

    /**
     * Reads the count directly from ProblemDao rather than from the adapter, and passes it to
     * callback only outside select mode.
     */
    protected final void notifyCount() {
        if (!loading) {
            Integer count = ProblemDao.getCount(EDUApplication.getAppContext());
            if (callback != null) {
                callback.onSuccess(count);
            }
        }
    }

    /**
     * 更新空页面显示状态
     */
    protected final void updateEmptyState() {
        // With no rows, offline shows loadingHelper's result and online shows emptyLayout while
        // hiding emptyImage. With rows, offline also toasts, and emptyLayout is hidden while
        // emptyImage is shown.
        if(!loading && getActivity() != null) {
            if (getActivity() != null && ProblemDao.getCount(getActivity()) <= 0) {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    //空界面无网络提示
                    loadingHelper.onResult(1);
                } else {
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    this.emptyImage.setVisibility(View.GONE);
                }
            } else {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    UiUtils.showToast((Context) getActivity(), "没有网络了，检查一下吧！");
                }
                this.emptyLayout.setVisibility(View.GONE);
                this.emptyImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        loader = new ProblemCursorLoader(getActivity().getApplicationContext());
        return loader;
    }

    /**
     * Compared by value in loadByMode; any other mode value makes loadByMode do nothing.
     */
    static int MODE_REFRESH = 0x01;
    static int MODE_LOAD_MORE = 0x02;

    /**
     * 加载更多时以列表最后一条的 id 作为起点
     */
    static void loadByMode(AllHistoryFragment fragment, int mode) {
        // target stays null for a refresh and for a load-more on an empty list. Example: with 10
        // rows, getItem(9) returns the cursor at the last row, and its "id" column becomes the
        // starting point.
        String target = null;
        if (mode == MODE_REFRESH) {
            fragment.loadHistory(true, null);
        } else if (mode == MODE_LOAD_MORE) {
            // Requires onLoadFinished to have run, since adapter is only created there.
            int count = fragment.adapter.getCount();
            if (count > 0) {
                Cursor last = (Cursor) fragment.adapter.getItem(count - 1);
                target = last.getString(last.getColumnIndex("id"));
            }
            fragment.loadHistory(false, target);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Each finished load builds a new adapter and handler instead of swapping the cursor, and
        // the observer is pointed at both.
        adapter = new HistoryCursorAdapter(getActivity(), data, ProblemCursorLoader.projection, viewIds);
        listView.setAdapter(adapter);
        observer.setAdapter(adapter);
        dataListener = new AllHistoryRefreshHandler(this);
        observer.setListener(dataListener);
        updateEmptyState();

        notifyCount();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor from the current adapter so it is no longer read after the loader
        // releases it.
        adapter.swapCursor(null);
    }

    private int pageSize = 9;

    /**
     * true limits pulling to the end (load more only) and turns on the adapter's select mode;
     * false restores pulling both ways. Unlike setEditMode, this requires adapter to exist
     * already.
     */
    public final void setLoadingState(Boolean state) {

        if (state) {
            if (this.listView != null) {
                this.listView.setMode(Mode.PULL_FROM_END);
            }
        } else {
            if (this.listView != null) {
                this.listView.setMode(Mode.BOTH);
            }
        }

        loading = state;
        adapter.setSelectMode(state);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.camera_button:
            case R.id.empty_image:
                // isFastClick filters double taps, and HomeActivity must have a live instance,
                // because the analytics events and the camera are all opened against it.
                if (!CommonUtils.isFastClick() && HomeActivity.getInstance() != null) {
                    MobclickAgent.onEvent(HomeActivity.getInstance(), "Sub_Cam_Open");
                    TCAgent.onEvent(HomeActivity.getInstance(), "Sub_Cam_Open");
                    CommonUtils.openCamera(HomeActivity.getInstance());
                }
                break;
        }
    }

    /** Browsing lets the list refresh by pulling; while rows are being picked it does not. */
    public final void setBrowseMode(boolean browse) {
        listView.setMode(browse ? Mode.BOTH : Mode.DISABLED);
    }

    /**
     * In edit mode each row shows its selection box (HistoryCursorAdapter's select mode); loading
     * holds the mode, as setLoadingState sets it.
     */
    public final void setEditMode(Boolean edit) {
        loading = edit;
        if (adapter != null) {
            adapter.setSelectMode(edit);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles only emptyImage; emptyLayout keeps whatever state updateEmptyState last gave it.
     */
    public final void setEmptyViewVisible(boolean show) {
        if (show) {
            this.emptyImage.setVisibility(View.VISIBLE);
        } else {
            this.emptyImage.setVisibility(View.GONE);
        }
    }
}
