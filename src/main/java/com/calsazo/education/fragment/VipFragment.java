/*
 * Shows VIP recharge history from a local cursor loader (id 13) and asks the server for the trade
 * list once. initViews registers an AdapterChangeObserver on the VIP content URI and starts the
 * loader. Each cursor delivery builds a new adapter, hands it to the list and the observer, and on
 * the first delivery sends the history request. The API callbacks only set the empty-view mode,
 * and onDestroy removes the observer if it was created.
 */
package com.calsazo.education.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.VipTradeListApi;
import com.calsazo.education.data.AdapterChangeObserver;
import com.calsazo.education.data.VipCursorLoader;
import com.calsazo.education.data.VipOrderAdapter;
import com.calsazo.education.model.VipHistoryModel;
import com.calsazo.education.model.VipTable;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.network.NetworkUtils;

public class VipFragment extends FrameFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ApiListener {
    PullToRefreshListView listView;

    private EmptyView<PullToRefreshListView> refreshHelper;

	VipOrderAdapter adapter;

    private VipCursorLoader cursorLoader;


    private AdapterChangeObserver observer;

    /**
     * Makes sure only the first cursor delivery of this instance sends the trade-list request;
     * later deliveries after content changes only rebuild the adapter.
     */
    private boolean historyRequested;

	final String[] keys = new String[2];


	private int [] itemIds = {};
	
	private View rootView;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.user_vip_fragment, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.vip_order_recharge_history_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.a(new VipRefreshListener(this));
        refreshHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_PRESET_TUITION);
        refreshHelper.onResult(EmptyView.MODE_LOADING);
        return rootView;
    }

    @Override
    protected final void initViews() {
        observer = new AdapterChangeObserver(getActivity());
        // With true, changes to URIs below VIPURL also notify the observer; onDestroy unregisters
        // it.
        getActivity().getApplicationContext().getContentResolver().registerContentObserver(VipTable.Columns.VIPURL, true, observer);
        // onCreateLoader ignores the id and args and always builds a VipCursorLoader.
        getLoaderManager().initLoader(13, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        cursorLoader = new VipCursorLoader(getActivity());
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int count = cursor.getCount();
        adapter = new VipOrderAdapter(getActivity(), cursor, VipCursorLoader.COLUMNS, itemIds);
        listView.setAdapter(adapter);
        // Each delivery replaces the adapter, so the observer is given the new one every time.
        observer.setAdapter(adapter);
        int page = 10;
        int offset = 1;
        if (!historyRequested) {
            historyRequested = true;
            // Sends isRefresh as false, with 10 and 1 as the page and offset arguments, in that
            // order.
            loadVipHistory(false, page, offset);
        }
        // The offline check runs on every cursor delivery, so the empty view switches even after a
        // request has already gone out.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            refreshHelper.onResult(EmptyView.MODE_SOCIAL);
        } else {
            if (adapter.getCount() == 0) {
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public final void loadData() {
    }

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (observer != null) {
			getActivity().getApplicationContext().getContentResolver().unregisterContentObserver(observer);
		}
		super.onDestroy();
	}

    @Override
    public void onClick(View v) {}

    public final void loadVipHistory(Boolean isRefresh, int page, int offset) {
        // Does nothing while the fragment is detached, so no listener is set and no callback comes
        // back.
        if (getActivity() != null) {
            VipTradeListApi api = new VipTradeListApi(getActivity());
            api.setListener(this);
            api.getTradeList(isRefresh,page, offset);
        }

	}

    @Override
    public final void onSuccess(Object data) {
        // A successful response first resets the empty view to its default mode; a VipHistoryModel
        // whose totalcount is 0 then switches it to the no-result mode.
        refreshHelper.onResult(EmptyView.MODE_DEFAULT);
        if (data != null && data instanceof VipHistoryModel) {
            VipHistoryModel rechargeHistory = (VipHistoryModel) data;
            if (rechargeHistory != null) {
                if (rechargeHistory.result.totalcount == 0) {
                    refreshHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
                }
            }
        }
    }

    @Override
    public final void onFailure(Object data) {
        refreshHelper.onResult(EmptyView.MODE_SOCIAL);
    }
    
    

}
