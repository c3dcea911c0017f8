package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
 * Teacher ranking: all teachers, highest star first (sort "4"), 10 a page; pulling down reloads
 * from the top, pulling up adds the teachers after the ones shown.
 */
public class TeacherRankFragement extends FrameFragment implements ApiListener {
    PullToRefreshListView listView;
    TeacherListAdapter adapter;
    boolean loading = false;
    private EmptyView<PullToRefreshListView> emptyView;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_list, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.teacher_list);
        // The adapter starts from an empty list; rows come only from replies.
        TeacherListModel model = new TeacherListModel();
        model.result = new ArrayList<TeacherItem>();
        adapter = new TeacherListAdapter(getActivity(), model, null, null, null);
        listView.setAdapter(adapter);
        emptyView = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_MATCHING_TEACHER);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.a(new TeacherRankRefreshListener(this));
        return rootView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        emptyView.onResult(EmptyView.MODE_LOADING);
        // Both replies clear loading, whether the call succeeds or fails.
        loading = true;
        loadData(true, 0);
    }

    /** offset: number of teachers already shown; the page after them is asked for. */
    final void loadData(boolean isUpdate, int offset) {
        TeacherApi api = new TeacherApi(getActivity());
        api.setListener(this);
        // The page number comes from the count shown, 10 a page: offset 0 gives page 1, 10 gives
        // page 2, and 15 also gives page 2.
        api.getTeacherList(isUpdate, "-1", "-1", "4", offset / 10 + 1);
    }

    @Override
    public void onSuccess(Object data) {
        loading = false;
        listView.onRefreshComplete();
        TeacherListModel model = (TeacherListModel) data;
        // An update reply replaces the rows; any other reply appends to them.
        if (model.isUpdate) {
            adapter.clear();
        }
        if (model.result != null) {
            adapter.addTeachers(model.result);
        }
        adapter.notifyDataSetChanged();
        emptyView.onResult(adapter.getCount() == 0 ? EmptyView.MODE_SOCIAL_ALT : EmptyView.MODE_DEFAULT);
    }

    @Override
    public void onFailure(Object data) {
        loading = false;
        listView.onRefreshComplete();
        // A failed page after the first keeps the list, and the error state shows only when
        // nothing is shown.
        if (adapter.getCount() == 0) {
            emptyView.onResult(EmptyView.MODE_SOCIAL);
        }
    }
}
