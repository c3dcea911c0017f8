package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * Teachers near the last known location, nearest first. Pulling down starts again from the
 * nearest; pulling up asks for teachers farther than the last one listed. The check box keeps
 * only teachers not yet followed.
 */
public class NearbyTeacherFragment extends FrameFragment implements ApiListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView listView;
    private EmptyView<PullToRefreshListView> emptyView;
    private TeacherListAdapter adapter;
    // Only teachers the user does not follow yet.
    boolean isFiltered = false;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_nearby_teacher, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.nearby_teacher_list);
        CheckBox filterCheck = (CheckBox) rootView.findViewById(R.id.nearby_teacher_filter);
        filterCheck.setChecked(isFiltered);
        filterCheck.setOnCheckedChangeListener(new NearbyTeacherCheckedListener(this));
        // Type 5 rows show the distance to each teacher.
        TeacherListModel model = new TeacherListModel();
        model.type = 5;
        model.result = new ArrayList<TeacherItem>();
        adapter = new TeacherListAdapter(getActivity(), model, null, null, null);
        listView.setAdapter(adapter);
        emptyView = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_MATCHING_TEACHER);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        refresh();
    }

    /**
     * Reloads from the nearest teacher, e.g. after a new location or a change of the filter.
     */
    public void refresh() {
        // Before createContentView has run there is no list or empty view to update, so nothing is
        // requested.
        if (listView == null) {
            return;
        }
        emptyView.onResult(EmptyView.MODE_LOADING);
        // Distance 0 with isUpdate true asks from the nearest teacher and replaces the rows.
        loadTeachers(true, 0);
    }

    private void loadTeachers(boolean isUpdate, double minDistance) {
        AMapLocation location = EDUApplication.getInstance().getLocation();
        // Without a location there is nothing to measure from.
        if (location == null) {
            // Ends the pull state, which would otherwise stay on since no reply will come.
            listView.onRefreshComplete();
            emptyView.onResult(EmptyView.MODE_SOCIAL);
            return;
        }
        TeacherApi api = new TeacherApi(getActivity());
        api.setListener(this);
        // isFiltered is read at each request, so a change of the check box shows from the next
        // load on.
        api.getNearbyTeachers(isUpdate, location.getLatitude(), location.getLongitude(), minDistance, isFiltered);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadTeachers(true, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        int count = adapter.getCount();
        // The last row's distance is the start of the next page, e.g. a last teacher at 1520.5
        // asks for teachers beyond 1520.5. With no rows, pulling up acts as a reload.
        double minDistance = count == 0 ? 0 : ((TeacherItem) adapter.getItem(count - 1)).distance;
        loadTeachers(count == 0, minDistance);
    }

    @Override
    public void onSuccess(Object data) {
        listView.onRefreshComplete();
        TeacherListModel model = (TeacherListModel) data;
        // A reload replaces the list; a further page is added below.
        if (model.isUpdate) {
            adapter.clear();
        }
        if (model.result != null) {
            adapter.addTeachers(model.result);
        }
        adapter.notifyDataSetChanged();
        // A successful reply with no rows gets a different empty state from a failure.
        emptyView.onResult(adapter.getCount() == 0 ? EmptyView.MODE_SOCIAL_ALT : EmptyView.MODE_DEFAULT);
    }

    @Override
    public void onFailure(Object data) {
        listView.onRefreshComplete();
        // A failure keeps the rows already shown.
        if (adapter.getCount() == 0) {
            emptyView.onResult(EmptyView.MODE_SOCIAL);
        }
    }
}
