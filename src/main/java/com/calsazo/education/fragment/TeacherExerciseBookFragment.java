package com.calsazo.education.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.ExerciseBookAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.model.BdExerciseBookItem;
import com.calsazo.education.model.ExercisesListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * One teacher's exercise books, a page at a time: pulling down starts again at page 1, pulling up
 * or reaching the end loads the next page.
 */
public class TeacherExerciseBookFragment extends FrameFragment implements ApiListener {
    private String teacherId;
    PullToRefreshListView listView;
    EmptyView<PullToRefreshListView> emptyView;
    ExerciseBookAdapter adapter;
    // The page the next load asks for; it moves on only when a page brings books.
    int currentPage = 1;
    boolean loading = false;

    public static TeacherExerciseBookFragment newInstance(String teacherId) {
        TeacherExerciseBookFragment fragment = new TeacherExerciseBookFragment();
        Bundle args = new Bundle();
        args.putString("teacher_id", teacherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The fragment must come from newInstance. Without arguments, this call fails.
        teacherId = getArguments().getString("teacher_id");
        View rootView = inflater.inflate(R.layout.fragment_exercise_book_list, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.exercise_book_list);
        // List type 1 is the teacher-page style of the exercise book rows.
        adapter = new ExerciseBookAdapter(getActivity(), 1);
        adapter.setItems(new ArrayList<BdExerciseBookItem>());
        listView.setAdapter(adapter);
        emptyView = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_COURSE_PROBLEM_SET);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.a(new ExerciseBookPullListener(this));
        listView.a(new ExerciseBookRefreshListener(this));
        listView.a(new ExerciseBookItemClickListener(this));
        return rootView;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        showLoading(this);
        // Loading is marked before the page resets, so an empty list shows the loading state while
        // page 1 is asked for.
        resetPage(this);
        loadBooks(this, currentPage);
    }

    static void showLoading(TeacherExerciseBookFragment fragment) {
        fragment.loading = true;
        // A list that already has rows keeps them on screen while reloading.
        if (fragment.adapter.getCount() == 0) {
            fragment.emptyView.onResult(EmptyView.MODE_LOADING);
        }
    }

    static void resetPage(TeacherExerciseBookFragment fragment) {
        fragment.currentPage = 1;
    }

    static void loadBooks(TeacherExerciseBookFragment fragment, int pageNo) {
        TeacherCourseService loader = new TeacherCourseService(fragment.getActivity());
        loader.setListener(fragment);
        // The answer comes back to this fragment's onSuccess or onFailure.
        loader.loadAudioSets(fragment.teacherId, pageNo);
    }

    @Override
    public void onSuccess(Object data) {
        loading = false;
        // The pull indicator is stopped on every answer, including ones that are not
        // ExercisesListModel.
        listView.onRefreshComplete();
        if (data instanceof ExercisesListModel) {
            ExercisesListModel books = (ExercisesListModel) data;
            // The first page replaces the list.
            if (books.pageNo <= 1) {
                // The list is cleared even when the page is empty, so a refresh that brings
                // nothing leaves the list empty.
                adapter.getItems().clear();
            }
            if (books.result != null && books.result.size() > 0) {
                adapter.appendItems(books.result);
                // For example, page 3 with books sets currentPage to 4. An empty page 4 leaves it
                // at 4, so the next pull up asks for page 4 again.
                currentPage = books.pageNo + 1;
            }
            adapter.notifyDataSetChanged();
        }
        // The empty state is decided from the adapter, after the rows change.
        emptyView.onResult(adapter.getCount() == 0 ? EmptyView.MODE_SOCIAL_ALT : EmptyView.MODE_DEFAULT);
    }

    @Override
    public void onFailure(Object data) {
        loading = false;
        listView.onRefreshComplete();
        // A failure keeps the rows already loaded and shows the error state only on an empty list.
        if (adapter.getCount() == 0) {
            emptyView.onResult(EmptyView.MODE_SOCIAL);
        }
    }
}
