package com.calsazo.education.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.adapter.ExerciseBookAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.model.BdExerciseBookItem;
import com.calsazo.education.model.ExercisesListModel;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * 习题集 tab of the teacher page: the teacher's exercise sets, a page at a time.
 */
public class TeacherExerciseSetListFragment extends FrameFragment implements ApiListener {
    TeacherDetailNewActivity activity;
    private String teacherId;
    private PullToRefreshListView listView;
    private ExerciseBookAdapter adapter;

    // The next page to ask for, starting at 1.
    int page = 1;
    // Only sets whose comma-separated subjectIds name this subject are listed; null lists all.
    String subjectId;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_course_article, null);
        // The host must be a TeacherDetailNewActivity; the teacher id is read from it.
        activity = (TeacherDetailNewActivity) getActivity();
        teacherId = activity.teacherId;

        // This tab does not use the layout's tips or refresh buttons.
        view.findViewById(R.id.layout_finish_tip).setVisibility(View.GONE);
        view.findViewById(R.id.layout_empty_tip).setVisibility(View.GONE);
        view.findViewById(R.id.btn_empty_refresh).setVisibility(View.GONE);
        view.findViewById(R.id.btn_news_refresh).setVisibility(View.GONE);
        view.findViewById(R.id.iv_empty_tip).setVisibility(View.GONE);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_course_article);
        // List type 1 is the teacher-page style of the exercise book rows.
        adapter = new ExerciseBookAdapter(activity, 1);
        adapter.setItems(new ArrayList<BdExerciseBookItem>());
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.a(new ExerciseSetRefreshListener(this));
        listView.a(new ExerciseSetScrollListener(this));

        // The first load starts here because loadData is empty. subjectId still has its current
        // value, which is null unless it was set earlier.
        loadSets(page, subjectId);
        return view;
    }

    /**
     * A pull down starts the list again from page 1.
     */
    static void clearItems(TeacherExerciseSetListFragment fragment) {
        // This only resets the list; it sends no request.
        fragment.page = 1;
        fragment.adapter.getItems().clear();
        fragment.adapter.notifyDataSetChanged();
    }

    void loadSets(int pageNo, String subjectId) {
        // The request does not carry subjectId. The filter is applied in onSuccess, so a page may
        // show fewer rows than it brought, or none.
        this.subjectId = subjectId;
        TeacherCourseService loader = new TeacherCourseService(activity);
        loader.setListener(this);
        loader.loadAudioSets(teacherId, pageNo);
    }

    @Override
    public void onSuccess(Object data) {
        listView.onRefreshComplete();
        if (data instanceof ExercisesListModel) {
            ExercisesListModel sets = (ExercisesListModel) data;
            ArrayList<BdExerciseBookItem> items = new ArrayList<BdExerciseBookItem>();
            for (BdExerciseBookItem item : sets.result) {
                // Wrapping both sides in commas matches whole ids only. Subject "1" matches "1,12"
                // but not "12,21".
                if (TextUtils.isEmpty(subjectId) || ("," + item.subjectIds + ",").contains("," + subjectId + ",")) {
                    items.add(item);
                }
            }
            adapter.appendItems(items);
            adapter.notifyDataSetChanged();
            // Only a page that brought sets moves the cursor on.
            if (sets.result.size() > 0) {
                page = sets.pageNo + 1;
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        listView.onRefreshComplete();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void loadData() {

    }
}
