/*
 * Lists one kind of wallet record as an expandable list: recharge when type is 1, consumption when
 * type is 2. Each group's detail rows are kept in groupDetails, keyed by the group's position in
 * items. initViews creates a WalletApi with this fragment as its listener and asks for page 1.
 * onSuccess merges AudioWalletModel pages into items and groupDetails, and an
 * AudioWalletDetailModel replaces the detail rows of one group. The refresh, expand and collapse
 * listeners each receive this fragment.
 */
package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.calsazo.education.adapter.WalletRecordAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.WalletApi;
import com.calsazo.education.model.AudioWalletDetailModel;
import com.calsazo.education.model.AudioWalletModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.network.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioWalletRecordFragment extends FrameFragment implements View.OnClickListener, ApiListener {

    private View rootView;
    private EmptyView<PullToRefreshExpandableListView> listLoadingHelper;
    PullToRefreshExpandableListView listView;
    ExpandableListView expandableList;
    WalletRecordAdapter adapter;
    private WalletApi recordRequest;
    AudioWalletRecordFragment selfRef = null;
    // 1 充值记录; 2 消费记录
    int type = 1;

    /**
     * totalCount comes from page 1's totalcount; loadedCount sums the items received since the
     * last page 1.
     */
    private int totalCount = 0;
    int loadedCount = 0;
    private ArrayList<AudioWalletModel.AudioWalletItem> items = new ArrayList<>();
    HashMap<Integer, ArrayList<AudioWalletModel.AudioWalletDetailItem>> groupDetails = new HashMap<>();
    AudioWalletFragment parentFragment;


    /**
     * No-arg form keeps type 1 and a null parentFragment; Android uses it when it recreates the
     * fragment.
     */
    public AudioWalletRecordFragment() {

    }

    public AudioWalletRecordFragment(boolean isRecharge, AudioWalletFragment parentFragment) {
        this.type = isRecharge ? 1 : 2;
        this.parentFragment = parentFragment;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        selfRef = this;
        rootView = inflater.inflate(R.layout.activity_top_navi_wallet_record_list, null);
        listView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.recharge_consume_listview);
        listView.setOnRefreshListener(new RecordRefreshListener(this));

        adapter = new WalletRecordAdapter(getActivity());
        expandableList = listView.getRefreshableView();
        expandableList.setOnGroupExpandListener(new WalletGroupExpandListener(this));
        expandableList.setOnGroupCollapseListener(new AudioWalletGroupCollapseListener(this));
        // onSuccess later changes these same list and map objects rather than handing the adapter
        // new ones.
        adapter.setGroups(items);
        adapter.setChildren(groupDetails);
        expandableList.setAdapter(adapter);

        listLoadingHelper = new EmptyView<>(listView, getActivity(), EmptyView.STATE_NO_CONSUMPTION);
        // The list stays in the loading state until the first response or failure replaces it.
        listLoadingHelper.onResult(EmptyView.MODE_LOADING);

        return rootView;
    }

    @Override
    protected final void initViews() {
        recordRequest = new WalletApi(getActivity());
        recordRequest.setListener(this);

        loadPage(false, 1);
    }

    @Override
    public final void loadData() {
    }

    /**
     * reset and target are passed to WalletApi along with type; initViews and the host activity
     * both call it with (false, 1). Offline, no request is made and the offline state is shown.
     */
    public final void loadPage(Boolean reset, int target) {
        if (getActivity() != null) {
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                recordRequest.getAudioWallets(reset, type, target);
            } else {
                listLoadingHelper.onResult(EmptyView.MODE_SOCIAL);
            }
        }
    }

    /**
     * Unlike loadPage there is no network check; type is sent with the record id and part.
     */
    public final void loadDetail(Boolean reset, long id, int part) {
        if (getActivity() != null) {
            recordRequest.getAudioWalletDetail(reset, type, id, part);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj != null) {
            if (obj instanceof AudioWalletModel) {
                AudioWalletModel model = (AudioWalletModel) obj;
                AudioWalletModel.AudioWalletList list = model.result.list;
                if (list != null) {
                    // An empty first page (totalcount 0) shows MODE_SOCIAL_ALT and returns before
                    // any item is touched.
                    if (1 == list.pageno) {
                        totalCount = list.totalcount;
                        if (totalCount == 0) {
                            listLoadingHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
                            return;
                        }
                    }

                    ArrayList<AudioWalletModel.AudioWalletItem> itemz = list.data;
                    if (itemz != null && itemz.size() != 0) {
                        // Page 1 clears earlier groups, details and the counter, while later pages
                        // append. Example: page 1 with 10 items then page 2 with 10 gives
                        // loadedCount 20.
                        if (1 == list.pageno) {
                            items.clear();
                            // 详情表列表
                            groupDetails.clear();
                            loadedCount = 0;
                        }

                        loadedCount += itemz.size();

                        for(AudioWalletModel.AudioWalletItem item : itemz) {
                            items.add(item);
                            ArrayList<AudioWalletModel.AudioWalletDetailItem> details = new ArrayList<>();
                            // The key is the item's index in items, so continuing that example,
                            // page 2's first group gets key 10.
                            groupDetails.put(items.size() - 1, details);
                            if (item.detail != null) {
                                for (AudioWalletModel.AudioWalletDetailItem newItem : item.detail) {
                                    details.add(newItem);
                                }
                            }
                        }

                        // Only page 1 posts RecordRefreshRunnable with result.count, and it runs
                        // on the list view's UI thread after the current work.
                        if (1 == list.pageno) {
                            final int count = model.result.count;
                            expandableList.post(new RecordRefreshRunnable(this, count));
                        }
                    }
                }
            } else if (obj instanceof AudioWalletDetailModel) {
                AudioWalletDetailModel detailModel = (AudioWalletDetailModel) obj;
                if (detailModel.result != null) {
                    // Requires groupPosition to be a key created during a page load; that group's
                    // detail list is then cleared and refilled in place.
                    ArrayList<AudioWalletModel.AudioWalletDetailItem> details = groupDetails.get(detailModel.groupPosition);
                    details.clear();
                    for (AudioWalletModel.AudioWalletDetailItem item : detailModel.result) {
                        details.add(item);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Object obj) {
        // Failure resets only the counter and shows the offline state; items and groupDetails keep
        // their contents.
        loadedCount = 0;
        listLoadingHelper.onResult(EmptyView.MODE_SOCIAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AudioWalletRecordFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AudioWalletRecordFragment.class.getName());
    }

}
