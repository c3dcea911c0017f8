package com.calsazo.education.fragment;

import android.content.Context;
import android.text.TextUtils;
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
import com.calsazo.education.model.DynamicTeacher;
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
     * 已取到的最后一条动态的时间，翻页时带给服务器；空串表示从第一页取
     */
    String lastTime = "";
    /**
     * 只显示教这个年级、这个科目的老师的动态；空串表示不限
     */
    String gradeFilter = "";
    /**
     * Same rule as gradeFilter, applied to the subjects a teacher teaches.
     */
    String subjectFilter = "";
    /**
     * LOAD_REFRESH 从第一页取并替换列表，LOAD_MORE 取 lastTime 之后的一页接在后面
     */
    static final int LOAD_REFRESH = 0;
    static final int LOAD_MORE = 1;
    /**
     * Kept as a field because onSuccess needs it to decide whether the reply replaces or extends
     * the list.
     */
    int loadType = LOAD_REFRESH;
    /**
     * 空列表提示（TeacherFooterView）所在的界面
     */
    Context footerContainer;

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

    /**
     * The count is static, so this write is seen by every circle list, whatever type it shows.
     */
    public static void setRankCount(int count) {
        rankCount = count;
    }

    static void notifyFollowedTeacherCount(int count) {
        followedTeacherCount = count;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        footerContainer = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_learn_circle_dynamic, null);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_learn_circle_dynamic);
        listHeader = inflater.inflate(R.layout.learn_circle_dynamic_header, null);
        followCountLayout = listHeader.findViewById(R.id.follow_count_layout);
        followCountText = (TextView) listHeader.findViewById(R.id.follow_count_text);
        // The header is added before setAdapter, as ListView requires on older platforms.
        refreshListView.getRefreshableView().addHeaderView(listHeader);

        adapter = new DynamicItemAdapter(getActivity());
        // An empty list is given first so later pages have a list to append to.
        adapter.setItems(new ArrayList<DynamicItem>());
        refreshListView.setAdapter(adapter);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down is a full reload, including the followed-teacher count for type 1.
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadType = LOAD_MORE;
                // Page size is 10, passed as a string as the API takes it.
                loadDynamics(circleType, "10", gradeFilter, subjectFilter, loadType);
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
        loadType = LOAD_REFRESH;
        // Type 1 first asks how many teachers are followed; its dynamics are loaded from that
        // callback, not here.
        if (1 == circleType) {
            DynamicApi countApi = new DynamicApi(getActivity(), circleType);
            countApi.setListener(new LearnCircleCountCallback(this));
            countApi.getTotalFollowed();
        } else {
            loadDynamics(circleType, "10", gradeFilter, subjectFilter, loadType);
        }
    }

    /**
     * 取一页动态：LOAD_REFRESH 从头取，LOAD_MORE 从 lastTime 往后取；到达后只留下符合年级、科目的
     */
    final void loadDynamics(int type, String count, String gradeFilter, String subjectFilter, int loadType) {
        this.gradeFilter = gradeFilter;
        this.subjectFilter = subjectFilter;
        this.loadType = loadType;
        // A refresh clears lastTime so the server starts from the newest; a load-more keeps it.
        if (LOAD_REFRESH == loadType) {
            lastTime = "";
        }
        DynamicApi api = new DynamicApi(getActivity(), type);
        api.setListener(this);
        api.setRankItem(friendDetail);
        // Without a friend detail an empty user id is sent.
        api.getCategoryTrendList(type, count, lastTime, null == friendDetail ? "" : friendDetail.user_id, 0);
    }

    /**
     * 老师的动态看老师教的年级和科目，其他动态不受筛选
     */
    private boolean matchesFilters(DynamicItem item) {
        DynamicTeacher teacher = item.getDynamicHost() == null ? null : item.getDynamicHost().getDynamicTeacher();
        if (teacher == null) {
            return true;
        }
        // Both filters must match, by substring of the teacher's value string; for example grades
        // "7,8" with filter "8" match. An empty filter matches anything, and null grades pass only
        // an empty filter.
        return contains(teacher.getGrades(), gradeFilter) && contains(teacher.getSubjects(), subjectFilter);
    }

    private static boolean contains(String values, String filter) {
        return TextUtils.isEmpty(filter) || (values != null && values.contains(filter));
    }

    @Override
    public final void onSuccess(Object data) {
        refreshListView.onRefreshComplete();
        if (data instanceof DynamicMode) {
            ArrayList<DynamicItem> items = new ArrayList<DynamicItem>();
            for (DynamicItem item : ((DynamicMode) data).getDynamicList()) {
                // lastTime follows every item received, including those the filters drop, so the
                // next page starts after this one. An empty page leaves lastTime unchanged.
                lastTime = item.getDynamicItemCommon().getTime();
                if (matchesFilters(item)) {
                    items.add(item);
                }
            }
            // 第一页替换列表，之后的页接在后面
            if (LOAD_REFRESH == loadType) {
                adapter.setItems(items);
            } else {
                adapter.getItems().addAll(items);
            }
            adapter.notifyDataSetChanged();
            listHeader.setVisibility(View.VISIBLE);
            // The footer is made once and only for type 1; other types show nothing extra when
            // empty.
            if (adapter.getCount() == 0 && 1 == circleType) {
                // 关注了老师，但老师们还没有动态
                if (footerView == null) {
                    footerView = new TeacherFooterView<>(refreshListView, footerContainer, EmptyView.STATE_NO_FOLLOWED_TEACHER);
                }
                footerView.onResult(1);
            }
        }
    }

    @Override
    public final void onFailure(Object error) {
        // A failure only ends the pull; the list and lastTime stay as they were.
        refreshListView.onRefreshComplete();
    }
}
