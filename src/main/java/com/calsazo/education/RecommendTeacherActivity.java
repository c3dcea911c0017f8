package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.RecommendTeacherAdapter;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.event.SelectableItem;
import com.calsazo.education.event.VisibilityFlag;
import com.calsazo.education.fragment.TeacherFragment;
import com.calsazo.education.fragment.TeacherFragmentView;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.ResultListener;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.RecommendTeachers;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * 推荐老师列表：下拉重新加载第一页，上拉加载下一页，每一行可以关注老师
 */
public class RecommendTeacherActivity extends BaseFragmentActivity implements ApiListener, TeacherFragmentView {

    private PullToRefreshListView listView;
    RecommendTeacherAdapter recommendAdapter;
    private TeacherApi teacherApi;
    /**
     * 已加载到的页码
     */
    private int pageNo = 1;

    /**
     * Started with "teacher_batch_follow": the teachers not followed yet, to tick several and follow
     * them at once (the list's adapter sends them; the screen closes when they are followed).
     */
    private boolean batchFollow;
    private TeacherFragment batchList;
    private TeacherListAdapter batchAdapter;
    private Button batchFollowButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecommendTeacherActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so title() and rightTextViewRes() already see the mode if
        // they are asked during it.
        batchFollow = getIntent().getBooleanExtra("teacher_batch_follow", false);
        super.onCreate(savedInstanceState);
        if (batchFollow) {
            setContentView(R.layout.activity_teacher_batch_follow);
            // Registered only in batch mode, matching onDestroy; onEventMainThread uses
            // batchFollowButton, which exists only in this mode.
            EventBus.getDefault().register(this);
            batchList = TeacherFragment.newInstance(3);
            batchList.setTeacherListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.teacher_batch_list, batchList).commitAllowingStateLoss();
            batchFollowButton = (Button) findViewById(R.id.teacher_batch_follow_button);
            batchFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // batchAdapter comes from bindAdapter, called by the batch list once it has
                    // bound its adapter.
                    batchAdapter.batchFollow();
                }
            });
            // Batch mode stops here: listView and teacherApi stay null, so loadTeachers, onSuccess
            // and onFailure serve only the normal list.
            return;
        }
        setContentView(R.layout.activity_top_navi_list);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH turns on pull-down (reload page 1) and pull-up (next page).
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTeachers(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadTeachers(false);
            }
        });

        // Offline only warns; loading still starts, and its failure lands in onFailure.
        if (!NetworkUtils.isNetworkConnected(this)) {
            UiUtils.showToast(this, "没有网络了，检查一下吧！");
        }
        teacherApi = new TeacherApi(this);
        teacherApi.setListener(this);
        loadTeachers(true);
        rightTv.setOnClickListener(new RecommendRefreshListener(this));
    }

    @Override
    public int rightTextViewRes() {
        return batchFollow ? 0 : R.string.recommend_teacher_refresh;
    }

    /** The follow button shows while teachers are ticked. */
    public void onEventMainThread(VisibilityFlag flag) {
        batchFollowButton.setVisibility(flag.visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public ResultListener createListHelper(PullToRefreshListView list) {
        // The batch list pages both ways too, and shows the no-matching-teacher empty state.
        list.setMode(Mode.BOTH);
        return new EmptyView<PullToRefreshListView>(list, this, EmptyView.STATE_NO_MATCHING_TEACHER);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // A new api per page with batchList as listener, so the results go to the list fragment,
        // not to this screen.
        TeacherApi api = new TeacherApi(this);
        api.setListener(batchList);
        api.getUnfollowedTeachers(false, "-1", "-1", "1", pageIndex);
    }

    @Override
    public void bindAdapter(TeacherListAdapter adapter, SelectableItem item) {
        batchAdapter = adapter;
    }

    @Override
    public void showTeacherList(TeacherListModel model) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Whatever refreshing is, page 1 is fetched again as an update.
        TeacherApi api = new TeacherApi(this);
        api.setListener(batchList);
        api.getUnfollowedTeachers(true, "-1", "-1", "1", 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (batchFollow) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*
     * isUpdate 为 true 时重新加载第一页，否则加载下一页
     */
    void loadTeachers(boolean isUpdate) {
        // Asks for pageNo + 1, e.g. 3 pages loaded requests page 4. pageNo moves only in
        // onSuccess, so a failed or empty page is asked for again on the next pull.
        teacherApi.getRecommendTeachers(isUpdate, isUpdate ? 1 : pageNo + 1);
    }

    @Override
    public void onSuccess(Object object) {
        // The pull indicator is stopped for every answer, including ones that are not
        // RecommendTeachers.
        listView.onRefreshComplete();
        if (object instanceof RecommendTeachers) {
            RecommendTeachers teachers = (RecommendTeachers) object;
            // A reload, or any page while there is no adapter yet, replaces the whole list and
            // counts as page 1.
            if (teachers.isUpdate || recommendAdapter == null) {
                pageNo = 1;
                recommendAdapter = new RecommendTeacherAdapter(this, teachers);
                listView.setAdapter(recommendAdapter);
            } else if (!teachers.result.isEmpty()) {
                // 只有拿到老师时才算翻过一页
                pageNo++;
                // Appended to the adapter's own list, then the view is told the data changed.
                recommendAdapter.getTeachers().result.addAll(teachers.result);
                recommendAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Object object) {
        listView.onRefreshComplete();
        // The list already shown and pageNo are kept; a pull retries.
        UiUtils.showToast(this, "加载失败，请稍后再试");
    }

    @Override
    public String title() {
        return batchFollow ? getString(R.string.teacher_batch_follow_title) : "推荐老师";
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
