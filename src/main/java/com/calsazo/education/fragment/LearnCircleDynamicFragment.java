package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.DynamicItemAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.model.DynamicItem;
import com.calsazo.education.model.DynamicMode;
import com.calsazo.education.model.RankListItem;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.TeacherFooterView;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * 学习圈动态列表（/api/trend/categoryTrendList）。circleType 即 list_type：1 我关注的老师，
 * 2 好友，4 某个好友（setFriendDetail），5 我自己。类型 1 先取已关注老师数，
 * 由 LearnCircleCountCallback 决定是加载动态还是提示去关注老师。
 */
public class LearnCircleDynamicFragment extends FrameFragment implements ApiListener {

    /**
     * 已关注的老师数，取数回调写入
     */
    public static int followedTeacherCount = 0;
    /**
     * 好友排行榜的人数，FindFriendFragment 每次拿到排行榜时写入
     */
    private static int rankCount = 0;

    int circleType;
    private RankListItem friendDetail;
    /**
     * 已显示的最后一条动态的时间，翻页时带给服务器；空串表示从第一页取
     */
    String lastTime = "";

    PullToRefreshListView refreshListView;
    View listHeader;
    View followCountLayout;
    TextView followCountText;
    DynamicItemAdapter adapter;
    TeacherFooterView<PullToRefreshListView> footerView;

    public final void setType(int type) {
        circleType = type;
    }

    public final void setFriendDetail(RankListItem friendDetail) {
        this.friendDetail = friendDetail;
    }

    public static void setRankCount(int count) {
        rankCount = count;
    }

    static void notifyFollowedTeacherCount(int count) {
        followedTeacherCount = count;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_learn_circle_dynamic, null);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_learn_circle_dynamic);
        listHeader = inflater.inflate(R.layout.learn_circle_dynamic_header, null);
        followCountLayout = listHeader.findViewById(R.id.follow_count_layout);
        followCountText = (TextView) listHeader.findViewById(R.id.follow_count_text);
        refreshListView.getRefreshableView().addHeaderView(listHeader);

        adapter = new DynamicItemAdapter(getActivity());
        adapter.setItems(new ArrayList<DynamicItem>());
        refreshListView.setAdapter(adapter);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDynamics(circleType, "10", lastTime);
            }
        });
        return rootView;
    }

    @Override
    protected final void initViews() {
    }

    /**
     * 从第一页重新加载
     */
    @Override
    public final void loadData() {
        lastTime = "";
        if (1 == circleType) {
            DynamicApi countApi = new DynamicApi(getActivity(), circleType);
            countApi.setListener(new LearnCircleCountCallback(this));
            countApi.getTotalFollowed();
        } else {
            loadDynamics(circleType, "10", lastTime);
        }
    }

    final void loadDynamics(int type, String count, String time) {
        DynamicApi api = new DynamicApi(getActivity(), type);
        api.setListener(this);
        api.setRankItem(friendDetail);
        api.getCategoryTrendList(type, count, time, null == friendDetail ? "" : friendDetail.user_id, 0);
    }

    @Override
    public final void onSuccess(Object data) {
        refreshListView.onRefreshComplete();
        if (data instanceof DynamicMode) {
            ArrayList<DynamicItem> items = ((DynamicMode) data).getDynamicList();
            // 第一页替换列表，之后的页接在后面
            if ("".equals(lastTime)) {
                adapter.setItems(items);
            } else {
                adapter.getItems().addAll(items);
            }
            adapter.notifyDataSetChanged();
            listHeader.setVisibility(View.VISIBLE);
            if (adapter.getCount() > 0) {
                DynamicItem last = (DynamicItem) adapter.getItem(adapter.getCount() - 1);
                lastTime = last.getDynamicItemCommon().getTime();
            } else if (1 == circleType) {
                // 关注了老师，但老师们还没有动态
                if (footerView == null) {
                    footerView = new TeacherFooterView<>(refreshListView, getActivity(), EmptyView.STATE_NO_FOLLOWED_TEACHER);
                }
                footerView.onResult(1);
            }
        }
    }

    @Override
    public final void onFailure(Object error) {
        refreshListView.onRefreshComplete();
    }
}
