package com.calsazo.education.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.event.SelectableItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.ResultListener;
import com.calsazo.education.widget.FrameFragment;

/**
 * 我的老师: the teachers the student follows (a child TeacherFragment of type 2 that asks this
 * fragment for its pages), with a row that opens the recommended teachers. An empty list offers
 * the recommended teachers too; coming back from there refreshes the list.
 */
public class MyTeacherFragment extends FrameFragment implements TeacherFragmentView {
    Context context;
    private TeacherFragment teacherFragment;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_my_teacher, null);
        context = getActivity();
        view.findViewById(R.id.my_teacher_recommend).setOnClickListener(new TeacherRecommendClickListener(this));
        teacherFragment = TeacherFragment.newInstance(2);
        teacherFragment.setTeacherListener(this);
        // Skipped while the activity finishes; commitAllowingStateLoss does not throw if the state
        // was already saved. The activity's manager is used, not the child one.
        if (!getActivity().isFinishing()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.my_teacher_list, teacherFragment).commitAllowingStateLoss();
        }
        return view;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void loadData() {
    }

    /** The list is on screen, so a follow made elsewhere can show in it. */
    public final boolean needsRefresh() {
        // A non-null listView means the child's view has been created.
        return teacherFragment != null && teacherFragment.listView != null;
    }

    /**
     * Callers check needsRefresh first; teacherFragment and its list must exist.
     */
    public final void refresh() {
        teacherFragment.refresh();
    }

    @Override
    public final ResultListener createListHelper(PullToRefreshListView list) {
        list.setMode(PullToRefreshBase.Mode.BOTH);
        return new EmptyView<PullToRefreshListView>(list, context, EmptyView.STATE_NO_FOLLOWED_TEACHER);
    }

    @Override
    public final void setPageIndex(int page) {
        TeacherApi api = new TeacherApi(context);
        api.setListener(teacherFragment);
        api.getFollowList(false, page);
    }

    /**
     * The child fills its own adapter and list, so these callbacks do nothing.
     */
    @Override
    public final void bindAdapter(TeacherListAdapter adapter, SelectableItem teacher) {
    }

    @Override
    public final void showTeacherList(TeacherListModel model) {
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // The argument is ignored: every call reloads page 1.
        TeacherApi api = new TeacherApi(context);
        api.setListener(teacherFragment);
        api.getFollowList(true, 1);
    }
}
