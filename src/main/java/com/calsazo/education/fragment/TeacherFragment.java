package com.calsazo.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.event.SelectableItem;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.ResultListener;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * Paged teacher list. The host (a TeacherFragmentView) sends the requests with this fragment as
 * listener and supplies the empty view; rows are drawn by TeacherListAdapter for the list type.
 */
public class TeacherFragment extends FrameFragment implements ApiListener {
    PullToRefreshListView listView;
    boolean loading = false;
    int page = 1;
    private TeacherListAdapter adapter;
    private ResultListener listHelper;
    private TeacherFragmentView teacherView;

    public static TeacherFragment newInstance(int type) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Teachers who can be asked about one question (type 4, rows with the explanation state).
     */
    public static TeacherFragment newInstance(String imageId, String questionId, Problem problem) {
        TeacherFragment fragment = newInstance(4);
        fragment.getArguments().putString("question_id", questionId);
        fragment.getArguments().putString("image_id", imageId);
        fragment.getArguments().putParcelable("problem", problem);
        return fragment;
    }

    /**
     * Call this before createContentView; that is where the host or the list's own empty view is
     * chosen.
     */
    public final void setTeacherListener(TeacherFragmentView view) {
        teacherView = view;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_teacher_list, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.teacher_list);
        TeacherListModel model = new TeacherListModel();
        model.type = getArguments().getInt("type");
        model.result = new ArrayList<TeacherItem>();
        // The adapter sends its third argument with a question's ask as the photo's image id.
        adapter = new TeacherListAdapter(getActivity(), model, getArguments().getString("image_id"), getArguments().getString("question_id"),
                (Problem) getArguments().getParcelable("problem"));
        listView.setAdapter(adapter);
        listView.a(new TeacherRefreshListener(this));
        listView.a(new TeacherLoadMoreListener(this));
        // This choice is made once, when the view is built. A later setTeacherListener changes
        // only who receives the answers and who loads the pages.
        if (teacherView != null) {
            listHelper = teacherView.createListHelper(listView);
            teacherView.bindAdapter(adapter, new SelectableItem());
        } else {
            listHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_MATCHING_TEACHER);
        }
        return rootView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        // listHelper exists only after createContentView, so loadData needs the view first.
        listHelper.onResult(EmptyView.MODE_LOADING);
        loading = true;
        startLoading(this);
    }

    /** Pull down: page 1 again, asked for by the host, or by the list itself when it has none. */
    static void startLoading(TeacherFragment fragment) {
        fragment.page = 1;
        if (fragment.teacherView != null) {
            // The host sends the page-1 request with this fragment as listener, so the answer
            // still arrives in onSuccess.
            fragment.teacherView.setRefreshing(true);
        } else {
            fragment.requestPage(true, 1);
        }
    }

    /** Pull up or last row shown: the page after the last one loaded. */
    static void reload(TeacherFragment fragment) {
        // While a load is out, no second request is sent. The pull up is tried again 100 ms later
        // on the list's handler.
        if (fragment.loading) {
            fragment.listView.postDelayed(new TeacherListRetryRunnable(fragment), 100);
            return;
        }
        fragment.loading = true;
        if (fragment.teacherView != null) {
            // For example, when page 3 is the last one loaded, page 4 is asked for.
            fragment.teacherView.setPageIndex(fragment.page + 1);
        } else {
            fragment.requestPage(false, fragment.page + 1);
        }
    }

    /**
     * The list of its own type, unfiltered in the default order: the followed teachers (2), the
     * teachers not followed (3), or all teachers (the other types).
     */
    private void requestPage(boolean isUpdate, int pageNo) {
        TeacherApi api = new TeacherApi(getActivity());
        api.setListener(this);
        int type = getArguments().getInt("type");
        if (type == 2) {
            api.getFollowList(isUpdate, pageNo);
        } else if (type == 3) {
            api.getUnfollowedTeachers(isUpdate, "-1", "-1", "1", pageNo);
        } else {
            api.getTeacherList(isUpdate, "-1", "-1", "1", pageNo);
        }
    }

    public final void refresh() {
        // Before the view exists there is nothing to refresh; loadData does the first load.
        if (listView == null) {
            return;
        }
        loading = true;
        startLoading(this);
    }

    /** Empties the list before a request with new filters. */
    public final void resetList() {
        page = 1;
        if (adapter != null) {
            // This only empties the list; the request with the new filters is sent elsewhere.
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /** A new filter drops the teachers ticked for batch follow. */
    public final void onFilterChanged() {
        if (adapter != null) {
            adapter.clearSelected();
        }
    }

    @Override
    public void onSuccess(Object object) {
        loading = false;
        // An answer that arrives before the view is built only clears the loading flag.
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
        // Every success for this listener must be a TeacherListModel; anything else throws
        // ClassCastException here.
        TeacherListModel model = (TeacherListModel) object;
        if (teacherView != null) {
            // The host sees each model before the list changes.
            teacherView.showTeacherList(model);
        }
        // A page-1 answer replaces the list. Other pages add to the count only when they bring
        // teachers. For example, page 1 plus 5 teachers makes page 2. An empty answer keeps page
        // 1, so the next pull up asks for page 2 again.
        if (model.isUpdate) {
            adapter.clear();
            page = 1;
        } else if (model.result != null && !model.result.isEmpty()) {
            page++;
        }
        if (model.result != null) {
            adapter.addTeachers(model.result);
        }
        adapter.notifyDataSetChanged();
        // MODE_SOCIAL_ALT shows for a successful but empty list. MODE_SOCIAL is kept for failures.
        listHelper.onResult(adapter.getCount() == 0 ? EmptyView.MODE_SOCIAL_ALT : EmptyView.MODE_DEFAULT);
    }

    @Override
    public void onFailure(Object object) {
        loading = false;
        if (listView == null) {
            return;
        }
        listView.onRefreshComplete();
        // A failure keeps the loaded rows and shows the error state only on an empty list.
        if (adapter.getCount() == 0) {
            listHelper.onResult(EmptyView.MODE_SOCIAL);
        }
    }
}
