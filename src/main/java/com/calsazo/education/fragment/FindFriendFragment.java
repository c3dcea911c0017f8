/*
 * Shows one of four friend lists in a pull-to-refresh list, picked by filterType through setType:
 * friend requests (0), people who support the user (1), nearby users (2) or a ranking (3). Loading
 * waits for visibility: createContentView marks a load as pending, and setUserVisibleHint calls
 * initViews once the page is shown, which resets paging and sends the list request plus, for types
 * 0 to 2, a count request. One FriendApiClient, created on first use, reports responses to
 * onSuccess or onFailure. onSuccess branches on the response model, replaces or appends adapter
 * rows, and moves page (types 0, 1, 3) or cursor (type 2) forward. Pull gestures, the filter
 * checkbox and FriendAddedEvent from EventBus reuse the same request methods, and item clicks open
 * a friend page or start adding a friend.
 */
package com.calsazo.education.fragment;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.FindFriendActivity;
import com.calsazo.education.R;
import com.calsazo.education.activity.FriendDetailNewActivity;
import com.calsazo.education.adapter.FriendAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.FriendApiClient;
import com.calsazo.education.event.FriendAddedEvent;
import com.calsazo.education.model.JudegRelationModel;
import com.calsazo.education.model.NearbyFriendAmountModel;
import com.calsazo.education.model.RankList;
import com.calsazo.education.model.SupportDetailV2;
import com.calsazo.education.model.SupportMeAmountModel;
import com.calsazo.education.model.WhoAddAmountModel;
import com.calsazo.education.model.WhoAddModel;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.FriendFooterView;
import com.calsazo.education.util.FriendSupportPresenter;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.SupportActionListener;
import com.calsazo.education.widget.SupportDialog;

import de.greenrobot.event.EventBus;

/**
 * 发现好友界面，按类型展示不同的列表
 */
public class FindFriendFragment extends FrameFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, ApiListener, SupportActionListener {
    /**
     * Static, so it is shared by all instances: it holds the row count after the last rank
     * response and is also handed to LearnCircleDynamicFragment.setRankCount.
     */
    public static int itemCount = 0;
    private FriendApiClient apiClient;
    private PullToRefreshListView listView;
    private TextView countText;
    private View rootView;
    private RelativeLayout headerLayout;
    private RelativeLayout extraLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout countLayout;
    private View emptyView;
    private String countLabel;
    private SupportDialog supportDialog;
    private SupportDetailV2 supportDetail;
    private TextView nearbyCountText;
    FriendAdapter adapter;
    private FriendSupportPresenter addFriendHelper;
    private FriendFooterView<PullToRefreshListView> stateHelper;
    private boolean userVisible;
    private boolean loadPending;
    /**
     * Page number of the next request for types 0, 1 and 3, starting at 1. It only grows after a
     * non-empty page arrives, so a pull-up after an empty page asks for that same page again.
     */
    int page;
    private CheckBox filterCheckBox;
    /**
     * Coordinates as strings for nearby requests. They stay empty until the application has a
     * location, and they keep their last values whenever getLocation later returns null.
     */
    String longitude = "";
    String latitude = "";
    /**
     * Nearby paging cursor: "0" means a fresh load, any other value is the distance of the last
     * nearby row received. Every place that resets the cursor also sets radius back to "10000".
     */
    String cursor = "0";
    String radius = "10000";
    /**
     * 1 while the filter checkbox is checked, 0 otherwise; it is sent as a string flag with every
     * nearby request.
     */
    int filterFlag = 0;

    // 当前页面展示的类型
    int filterType;

    /**
     * 设置初始化界面呈现类型的方法
     *
     * @param type 0/1 好友请求/支持我的人，2 附近的人，3 排行榜
     */
    public final void setType(int type) {
        // Must be set before the page becomes visible, because initViews and every callback branch
        // on it. A value outside 0 to 3 matches no case, so nothing is loaded.
        filterType = type;
    }

    /**
     * 初始化界面
     */
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_find_friend, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        filterCheckBox = (CheckBox)rootView.findViewById(R.id.filter_check);
        extraLayout = (RelativeLayout)rootView.findViewById(R.id.extra_layout);
        countLayout = (RelativeLayout)rootView.findViewById(R.id.count_layout);
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.title_layout);
        countText = (TextView) rootView.findViewById(R.id.all_count);
        nearbyCountText = (TextView) rootView.findViewById(R.id.nearby_count);



        emptyView = rootView.findViewById(R.id.empty_view);
        stateHelper = new FriendFooterView<PullToRefreshListView>(listView, getActivity());
        // Footer state codes used in this class: 4 at creation, 2 after an empty first result, 1
        // after a failure.
        stateHelper.setState(4, 0);

        // onItemClick subtracts one from the position it gets. Header clicks reach onClick, which
        // opens FindFriendActivity.
        listView.setOnItemClickListener(this);
        headerLayout = (RelativeLayout)rootView.findViewById(R.id.header_layout);
        headerLayout.setOnClickListener(this);

        // 启用上拉加载下拉刷新功能
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down restarts at page 1, or at cursor "0" for nearby, so onSuccess
                // replaces the rows instead of appending to them.
                page = 1;
                switch (filterType) {
                    case 0:
                        requestFriendList(page + "");
                        break;
                    case 1:
                        requestSupportList(page + "");
                        break;
                    case 2:
                        // The coordinates are refreshed only when a location exists; otherwise the
                        // previous strings, possibly empty, are sent.
                        if (null != EDUApplication.getInstance().getLocation()) {
                            longitude = EDUApplication.getInstance().getLocation().getLongitude() + "";
                            latitude = EDUApplication.getInstance().getLocation().getLatitude() + "";
                        }
                        cursor = "0";
                        radius = "10000";
                        requestNearbyFriends(longitude, latitude, cursor, radius, filterFlag + "");
                        break;
                    case 3:
                        requestRankPage(page + "");
                        break;
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up keeps the current page or cursor. onSuccess has already moved these
                // past the last result, so the answer is appended.
                switch (filterType) {
                    case 0:
                        requestFriendList(page + "");
                        break;
                    case 1:
                        requestSupportList(page + "");
                        break;
                    case 2:
                        requestNearbyFriends(longitude, latitude, cursor, radius, filterFlag + "");
                        break;
                    case 3:
                        requestRankPage(page + "");
                        break;
                }
            }
        });

        filterCheckBox.setOnCheckedChangeListener(this);

        // Marks the first load as outstanding; initViews clears it once it runs while the page is
        // visible.
        loadPending = true;
        // 注册事件的订阅者
        EventBus.getDefault().register(this);

        return rootView;
    }

    /**
     * 接收到添加好友请求以后刷新列表信息
     */
    public void onEventMainThread(FriendAddedEvent event) {
        // Only types 0 and 1 reload their first page. The nearby and rank lists just close the
        // add-friend dialog.
        page = 1;
        switch (filterType) {
            case 0:
                requestFriendList(page + "");
                break;
            case 1:
                requestSupportList(page + "");
                break;
        }
        if (null != addFriendHelper) {
            addFriendHelper.dismissDialog();
        }
    }

    /**
     * 筛选开关变化时重新请求附近的人
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            filterFlag = 1;
        } else {
            filterFlag = 0;
        }
        // Restarting at cursor "0" makes onSuccess treat the answer as a new nearby list rather
        // than more rows. The request is sent whatever filterType is.
        cursor = "0";
        radius = "10000";
        requestNearbyFriends(longitude, latitude, cursor, radius, filterFlag + "");
    }

    /**
     * 请求附近的人列表
     */
    final void requestNearbyFriends(final String longitude, final String latitude, final String cursor,
                                    final String radius, final String flag) {

        if (null == apiClient) {
            // 参数用于指定加测网络服务请求的类型
            apiClient = new FriendApiClient(getActivity(), 0);
            // 设置返回结果接口
            apiClient.setListener(this);
        }
        // Nearby results are requested ten at a time; cursor and radius are passed as given.
        apiClient.loadNearUsers(longitude, latitude, cursor, radius, "10", flag);
    }

    /**
     * 请求排行榜列表
     *
     * @param page 页码
     */
    final void requestRankPage(final String page) {

        // Later calls reuse an existing client, so whichever request method runs first fixes the
        // client's type argument. Only this method passes 3.
        if (null == apiClient) {
            // 参数用于指定加测网络服务请求的类型
            apiClient = new FriendApiClient(getActivity(), 3);
            // 设置返回结果接口
            apiClient.setListener(this);
        }
        apiClient.loadRankList(page);
    }

    /**
     * 请求好友申请列表
     *
     * @param pageIndex 页码
     */
    final void requestFriendList(final String pageIndex) {

        if (null == apiClient) {
            // 参数用于指定加测网络服务请求的类型
            apiClient = new FriendApiClient(getActivity(), 0);
            // 设置返回结果接口
            apiClient.setListener(this);
        }
        apiClient.loadRequestList(pageIndex, "10");
    }

    /**
     * Requests a page of the people who support the user, ten rows per page, through the shared
     * client.
     */
    final void requestSupportList(final String pageIndex) {
        if (null == apiClient) {
            apiClient = new FriendApiClient(getActivity(), 0);
            apiClient.setListener(this);
        }
        apiClient.loadSupportMeList(pageIndex, "10");
    }

    /**
     * 页面可见时加载数据
     */
    @Override
    protected final void initViews() {
        // Returns without loading while hidden; loadPending stays set, so setUserVisibleHint
        // retries when the page is shown.
        if (!userVisible) {
            return;
        }
        // Each visible load resets page and cursor, so the responses that follow replace any rows
        // already shown.
        loadPending = false;
        page = 1;
        cursor = "0";
        switch (filterType) {
            case 0:
                headerLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (null == apiClient) {
                    apiClient = new FriendApiClient(getActivity(), 0);
                    apiClient.setListener(this);
                }
                // Each of types 0 to 2 also asks for a total. onSuccess shows it in the count
                // layout, or hides that layout when the total is "0".
                apiClient.loadRequestCount();
                requestFriendList(page + "");
                // Types 0 and 1 create their adapter here because onSuccess only fills an existing
                // one for them. It is attached to the list when a non-empty first page arrives.
                adapter = new FriendAdapter(getActivity(), filterType);
                break;
            case 1:
                headerLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (null == apiClient) {
                    apiClient = new FriendApiClient(getActivity(), 0);
                    apiClient.setListener(this);
                }
                apiClient.loadSupportMeCount();
                requestSupportList(page + "");
                adapter = new FriendAdapter(getActivity(), filterType);
                break;
            case 2:
                headerLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                if (null != EDUApplication.getInstance().getLocation()) {
                    longitude = EDUApplication.getInstance().getLocation().getLongitude() + "";
                    latitude = EDUApplication.getInstance().getLocation().getLatitude() + "";
                }
                // The nearby list request goes out before the count request, and both use the same
                // coordinates, cursor, radius and flag. No adapter is made here: onSuccess builds
                // one when the first nearby page has rows.
                requestNearbyFriends(longitude, latitude, cursor, radius, filterFlag + "");
                if (null == apiClient) {
                    apiClient = new FriendApiClient(getActivity(), 0);
                    apiClient.setListener(this);
                }
                apiClient.loadNearUsersCount(longitude, latitude, cursor, radius, filterFlag + "");
                break;
            case 3:
                headerLayout.setVisibility(View.GONE);
                // The ranking hides both header areas and sends no count request; onSuccess builds
                // its adapter.
                contentLayout.setVisibility(View.GONE);
                page = 1;
                requestRankPage(page + "");
                break;
        }
    }


    @Override
    public final void loadData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in createContentView so that events stop reaching
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        rootView = null;
        listView = null;
        extraLayout = null;
        addFriendHelper = null;
        stateHelper = null;
        headerLayout = null;
    }

    @Override
    public final void onSupportClick(String viewId) {

    }

    @Override
    public final void onClose() {

    }

    @Override
    public final void onFriendClick(String userId) {

    }

    @Override
    public final void onSuccess(Object data) {
        // Ends the pull indicator first, whatever type of response arrived.
        listView.onRefreshComplete();
        if (data instanceof WhoAddModel) {
            WhoAddModel model = (WhoAddModel) data;
            if (null != model && null != model.result) {
                switch (filterType) {
                    case 0:
                    case 1:
                        // Page 1 is a fresh load and replaces the rows. An empty answer clears the
                        // adapter, hides the count layout and shows the empty footer state.
                        if (1 == page) {
                            if (0 == model.result.size()) {
                                // 如果没有数据则，条目为空
                                if (null != adapter) {
                                    updateLayoutVisibility(true);
                                    adapter.clearFriendList();
                                    adapter.notifyDataSetChanged();
                                    stateHelper.setState(2, filterType);
                                }
                            } else {
                                // Adapter不为空
                                if (null != adapter) {
                                    adapter.setFriendList(model.result);
                                    listView.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    if (0 != model.result.size()) {
                                        // For example, a first page with ten rows moves page from
                                        // 1 to 2, so the next pull-up requests page 2.
                                        page++;
                                    }
                                }
                            }
                        } else { // 此时是加载更多时的情形
                            // Later pages are appended to the rows already shown. An empty page
                            // leaves page unchanged, so the next pull-up asks for it again.
                            adapter.addFriendList(model.result);
                            adapter.notifyDataSetChanged();
                            if (0 != model.result.size()) {
                                page++;
                            }

                        }
                        break;
                    case 2:

                        // For nearby results, a cursor of "0" means a fresh load. A non-empty
                        // answer moves the cursor to its farthest distance, where a pull-up goes on.
                        if ("0".equals(cursor)) {
                            if (0 == model.result.size()) {
                                // 如果没有数据则，条目为空
                                stateHelper.setState(2, filterType);
                            } else {
                                // A fresh nearby answer with rows gets a new adapter, so rows from
                                // an earlier search are dropped.
                                adapter = new FriendAdapter(getActivity(), filterType);
                                adapter.setFriendList(model.result);
                                listView.setAdapter(adapter);
                            }
                        } else {
                            adapter.addFriendList(model.result);
                            adapter.notifyDataSetChanged();
                        }
                        if (0 != model.result.size()) {
                            cursor = model.result.get(model.result.size() - 1).distance;
                        }

                        break;

                }
            }
        } else if (data instanceof RankList) {
            RankList list = (RankList) data;
            // Follows the same page rule as types 0 and 1, but each first page with rows builds a
            // new adapter.
            if (1 == page) {
                if (0 == list.result.size()) {
                    // 如果没有数据则，条目为空
                    stateHelper.setState(2, filterType);
                } else {
                    adapter = new FriendAdapter(getActivity(), filterType);
                    adapter.setRankList(list.result);
                    listView.setAdapter(adapter);
                    if (0 != list.result.size()) {
                        page++;
                    }
                }

            } else { // 此时是加载更多时的情形
                adapter.addRankList(list.result);
                adapter.notifyDataSetChanged();
                if (0 != list.result.size()) {
                    page++;
                }
            }
            // Runs for both the replace and the append cases; an empty first page has no adapter and
            // counts no rows.
            LearnCircleDynamicFragment.setRankCount(itemCount = adapter == null ? 0 : adapter.getCount());
        } else if (data instanceof WhoAddAmountModel) {
            WhoAddAmountModel _data = (WhoAddAmountModel) data;
            // The count arrives as a string, and only the exact text "0" hides the count layout.
            // Any other value is formatted into subscription_count and rendered as HTML in
            // countText.
            if ("0".equals(_data.result.count)) {
                updateLayoutVisibility(true);
            } else {
                updateLayoutVisibility(false);
                countLabel = getString(R.string.subscription_count, String.valueOf(_data.result.count));
                countText.setText(Html.fromHtml(countLabel));
            }
        } else if (data instanceof JudegRelationModel) {

        } else if (data instanceof SupportDetailV2) {
            // Opens a SupportDialog that reports back to this fragment's SupportActionListener
            // methods, which are empty here.
            supportDetail = (SupportDetailV2) data;
            supportDialog = new SupportDialog(getActivity(), supportDetail);
            supportDialog.setCanceledOnTouchOutside(true);
            supportDialog.setListener(this);
            supportDialog.show();
        } else if (data instanceof SupportMeAmountModel) {
            SupportMeAmountModel _data = (SupportMeAmountModel) data;
            // Same rule as the request count, but the text is formatted with subscriber_count.
            if ("0".equals(_data.result.count)) {
                updateLayoutVisibility(true);
            } else {
                updateLayoutVisibility(false);
                countLabel = getString(R.string.subscriber_count, String.valueOf(_data.result.count));
                countText.setText(Html.fromHtml(countLabel));
            }


        } else if (data instanceof NearbyFriendAmountModel) {
            NearbyFriendAmountModel _data = (NearbyFriendAmountModel) data;
            if ("0".equals(_data.result.count)) {
                updateLayoutVisibility(true);
            } else {
                updateLayoutVisibility(false);
                countLabel = getString(R.string.nearby_friend_count, String.valueOf(_data.result.count));
                // The nearby total goes to nearbyCountText, not countText, and is shown in the
                // extra layout chosen by updateLayoutVisibility.
                nearbyCountText.setText(Html.fromHtml(countLabel));
            }
        }
    }

    /**
     * 用于更新人数显示的功能
     */
    private void updateLayoutVisibility(boolean isEmpty) {
        // A true argument only hides the count layout and leaves the other three layouts as they
        // were.
        if (isEmpty) {
            countLayout.setVisibility(View.GONE);
        } else {
            countLayout.setVisibility(View.VISIBLE);
            // When the count is shown, exactly one of the content, header and extra layouts is
            // made visible, chosen by filterType.
            switch (filterType) {
                case 0:
                case 1:
                    contentLayout.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.GONE);
                    extraLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    contentLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                    extraLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    contentLayout.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.VISIBLE);
                    extraLayout.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * 数据获取失败时候的响应
     */
    @Override
    public final void onFailure(Object error) {
        // Any failure shows footer state 1 and hides the title area. Page and cursor are not
        // changed, so the next pull repeats the same request.
        listView.onRefreshComplete();
        stateHelper.setState(1, 0);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String isFriend = "";
        String showId = "";
        // 位置0不对应列表数据，所以取 position - 1
        switch (filterType) {
            case 0:
            case 1:
            case 2:
                // Position 0 and a missing or empty list are skipped; showId then stays empty and
                // the method returns below.
                if (position <= 0 || null == adapter || null == adapter.getFriendList() || 0 == adapter.getFriendList().size()) {
                    break;
                }
                if (null == adapter.getFriendList().get(position - 1).user_info) {
                    break;
                }
                isFriend = adapter.getFriendList().get(position - 1).user_info.is_friend;
                showId = adapter.getFriendList().get(position - 1).user_info.user_id;
                break;
            case 3:
                // The null checks run before the size bound, so a null adapter or rank list
                // returns early.
                if (position <= 0 || null == adapter || null == adapter.getRankList() || 0 == adapter.getRankList().size() || position > adapter.getRankList().size()) {
                    break;
                }
                isFriend = adapter.getRankList().get(position - 1).is_friend;
                showId = adapter.getRankList().get(position - 1).user_id;
                break;
        }
        // Without a user id the click does nothing.
        if (CharSequenceUtils.isEmpty(showId)) {
            return;
        }
        // An empty friend flag is handled like "false": the helper asks about adding this user.
        // "true" opens the friend page with 0 as its third argument, and any other value does
        // nothing.
        if (CharSequenceUtils.isEmpty(isFriend)) {
            if (null == addFriendHelper) {
                // The helper is created once and kept; onEventMainThread dismisses its dialog
                // after a friend is added.
                addFriendHelper = new FriendSupportPresenter(getActivity(), 1);
            }
            addFriendHelper.askQuestion(showId);
            return;
        }
        if ("true".equals(isFriend)) {
            FriendDetailNewActivity.start(getActivity(), showId, 0);
        } else if ("false".equals(isFriend)) {
            if (null == addFriendHelper) {
                addFriendHelper = new FriendSupportPresenter(getActivity(), 1);
            }
            addFriendHelper.askQuestion(showId);
        }
    }

    @Override
    public void onClick(View v) {
        // Only headerLayout registers this listener, so every click that arrives here opens
        // FindFriendActivity.
        FindFriendActivity.start(getActivity());
    }

    /**
     * 该回调会在页面数据不可见或者可见的时候触发
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after the super call. Becoming visible runs a pending first load;
        // hiding only clears userVisible, so initViews returns early until the page is shown
        // again.
        if (getUserVisibleHint()) {
            userVisible = true;
            if (loadPending) {
                initViews();
            }
        } else {
            userVisible = false;
        }
    }
}
