/*
 * Shows the teachers that one student follows, by placing a TeacherFragment in the page container
 * and acting as its TeacherFragmentView. newInstance stores the student id in the arguments, and
 * createContentView reads it back along with the context. setRefreshing and setPageIndex each send
 * a follow-list request for that student, with the child fragment as listener. createListHelper
 * sets up the list's empty state, and showTeacherList and bindAdapter do nothing here.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.os.Bundle;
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
 * 好友订阅的老师
 */
public class FriendFollowedTeacherFragment extends FrameFragment implements TeacherFragmentView {
    /**
     * Set in createContentView; the paging methods build TeacherApi with it, so they need the view
     * to be created first.
     */
    private Context context;
    private String studentId;
    private TeacherFragment teacherFragment;

    public static FriendFollowedTeacherFragment newInstance(final String userId) {
        FriendFollowedTeacherFragment followedTeacherFragment = new FriendFollowedTeacherFragment();
        Bundle args = new Bundle();
        args.putString("studentId", userId);
        followedTeacherFragment.setArguments(args);
        return followedTeacherFragment;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_page_new, null);
        context = getActivity();
        if (null != getArguments()) {
            studentId = getArguments().getString("studentId");
        }
        // The list UI comes from a child TeacherFragment (type 6) that calls back through this
        // class for loading. It is placed with the activity's fragment manager, replacing any
        // earlier instance in the container.
        teacherFragment = TeacherFragment.newInstance(6);
        teacherFragment.setTeacherListener(this);
        // commitAllowingStateLoss avoids a crash when the state is already saved; the transaction
        // is skipped once the activity is finishing.
        if (null != getActivity() && !getActivity().isFinishing()) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.page_container, teacherFragment).commitAllowingStateLoss();
        }
        return view;

    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void loadData() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final ResultListener createListHelper(PullToRefreshListView list) {
        // The empty state uses STATE_UNFOLLOWED_USER, and the list allows pulling in both
        // directions.
        EmptyView refreshHelper = new EmptyView<>(list, context, EmptyView.STATE_UNFOLLOWED_USER);
        list.setMode(PullToRefreshBase.Mode.BOTH);
        return refreshHelper;
    }
    @Override
    public final void showTeacherList(TeacherListModel model) {
    }
    @Override
    public final void bindAdapter(TeacherListAdapter adapter, SelectableItem teacher) {
    }
    @Override
    public final void setRefreshing(boolean more) {
        // A refresh always asks for page 1 with the first flag true and ignores more. A new
        // TeacherApi is made for each call.
        TeacherApi api = new TeacherApi(context);
        api.setListener(teacherFragment);
        api.getFollowListByUser(true, 1, studentId);
    }

    @Override
    public final void setPageIndex(int page) {
        // Loads the given page with the first flag false, for the same student.
        TeacherApi api = new TeacherApi(context);
        api.setListener(teacherFragment);
        api.getFollowListByUser(false, page, studentId);
    }
}
