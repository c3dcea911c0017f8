/*
 * Shows a teacher's activity feed in a pull-to-refresh list on the teacher detail screen.
 * createContentView installs an empty adapter, attaches the refresh, scroll and item-click
 * listeners, and requests the first batch. loadDynamics sends each request with a page size of 30,
 * the teacher id and an optional topic id. onSuccess replaces the list while firstLoad is true and
 * appends once it is false; if the adapter ends up empty, the list is swapped for an empty tip
 * with a message.
 */
package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.adapter.DynamicItemAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.DynamicApi;
import com.calsazo.education.model.DynamicItem;
import com.calsazo.education.model.DynamicMode;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

public class TeacherDynamicListFragment extends FrameFragment implements ApiListener {
    TeacherDetailNewActivity activity;
    DynamicItemAdapter dynamicAdapter;
    private String teacherId;
    /**
     * Number of items requested per getTeacherTrend call.
     */
    private int pageSize = 30;
    private DynamicApi dynamicLoader;

    private PullToRefreshListView listView;

    /**
     * Read in onSuccess: true replaces the adapter's items and false appends to them.
     */
    boolean firstLoad = true;

    private View rootView;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_course_article, null);
        activity = (TeacherDetailNewActivity) getActivity();

        teacherId = activity.teacherId;

        View view = rootView;
        view.findViewById(R.id.layout_finish_tip).setVisibility(View.GONE);
        view.findViewById(R.id.layout_empty_tip).setVisibility(View.GONE);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_course_article);
        dynamicAdapter = new DynamicItemAdapter(getActivity(), (byte) 0);
        // The adapter holds an empty list before the first response arrives.
        dynamicAdapter.setItems(new ArrayList<DynamicItem>());
        listView.setAdapter(dynamicAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.a(new TeacherDynamicRefreshListener(this));
        listView.a(new TeacherDynamicScrollListener(this));
        listView.a(new TeacherDynamicItemClickListener(this));

        // The first request carries no topic id.
        loadDynamics(null);
        return rootView;
    }

    void loadDynamics(String topicId) {
        // Each call builds a fresh DynamicApi with this fragment as its listener.
        dynamicLoader = new DynamicApi(activity, 1);
        dynamicLoader.setListener(this);

        dynamicLoader.getTeacherTrend(pageSize, teacherId, topicId);
    }

    @Override
    public void onSuccess(Object data) {
        // The refresh spinner stops for every successful response, before the payload is checked.
        listView.onRefreshComplete();
        if (data instanceof DynamicMode) {
            DynamicMode dynamicData = (DynamicMode) data;

            // When appending, for example, 30 held items plus 30 returned give 60.
            if (!firstLoad && dynamicAdapter != null) {
                ArrayList<DynamicItem> list = dynamicAdapter.getItems();
                list.addAll(dynamicData.getDynamicList());
                dynamicAdapter.setItems(list);
            } else {
                dynamicAdapter.setItems(dynamicData.getDynamicList());
            }

            dynamicAdapter.notifyDataSetChanged();
            // Only an empty result after the merge shows the empty tip: the list area becomes
            // invisible, one refresh button shows a no-activity message with a click listener, and
            // the other is hidden.
            if (dynamicAdapter != null && (dynamicAdapter.getItems() == null || dynamicAdapter.getItems().size() == 0)) {
                rootView.findViewById(R.id.layout_empty_tip).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.layout_list_content).setVisibility(View.INVISIBLE);
                ((Button) rootView.findViewById(R.id.btn_empty_refresh)).setText("该老师还没有动态哦");
                ((Button) rootView.findViewById(R.id.btn_empty_refresh)).setOnClickListener(new TeacherDynamicClickListener(this));
                ((Button) rootView.findViewById(R.id.btn_news_refresh)).setVisibility(View.GONE);
            }
        }
        // The empty-tip image is hidden after every response, success or failure.
        rootView.findViewById(R.id.iv_empty_tip).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Object data) {
        rootView.findViewById(R.id.iv_empty_tip).setVisibility(View.GONE);
        listView.onRefreshComplete();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initViews() {

    }

}
