package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.R;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.adapter.BdExerciseBookAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.VideoApi;
import com.calsazo.education.model.BdExerciseBookModel;
import com.calsazo.education.model.BdExerciseBookModel.ExerciseBookItem;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * Exercise sets of one subject in one grade, a page at a time: pulling down reloads from the first
 * page, pulling up loads the next one.
 */
public class ExerciseBookFragment extends FrameFragment implements ApiListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private String subjectId;
    private String gradeId;
    private PullToRefreshListView listView;
    private EmptyView<PullToRefreshListView> emptyView;
    private BdExerciseBookAdapter adapter;
    private ArrayList<ExerciseBookItem> items = new ArrayList<ExerciseBookItem>();
    /**
     * The page the next load asks for; it moves on only when a page brings sets.
     */
    private int pageNo = 1;
    /**
     * Set while a request is out; a pull in that time is dropped, not queued.
     */
    private boolean loading = false;

    /**
     * Ids as the server takes them; set before the fragment is added.
     */
    public void setSubjectGrade(String subjectId, String gradeId) {
        this.subjectId = subjectId;
        this.gradeId = gradeId;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_exercise_book_list, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.exercise_book_list);
        adapter = new BdExerciseBookAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        // The empty text names the grade and subject the activity stored.
        emptyView = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_COURSE_PROBLEM_SET);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    protected final void initViews() {}

    @Override
    public final void loadData() {
        emptyView.onResult(EmptyView.MODE_LOADING);
        loadBooks(1);
    }

    private void loadBooks(int page) {
        // A pull during a running load is answered with listView.n() and dropped, so it does not
        // change pageNo.
        if (loading) {
            listView.n();
            return;
        }
        loading = true;
        // onSuccess moves pageNo on by one only when that page had sets, so an empty page is asked
        // for again on the next pull-up. For example, pages 1 and 2 loaded leave pageNo at 3.
        pageNo = page;
        VideoApi api = new VideoApi(getActivity());
        api.setListener(this);
        // Sort type 0, the server's default order.
        api.loadAudioSets(0, pageNo, subjectId, gradeId);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadBooks(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo already points past the last page that brought sets.
        loadBooks(pageNo);
    }

    @Override
    public final void onSuccess(Object result) {
        // The flag is cleared first so a later pull can load even when this result is empty.
        loading = false;
        listView.n();
        BdExerciseBookModel model = (BdExerciseBookModel) result;
        // The first page replaces the list.
        if (model.isRefresh) {
            items.clear();
        }
        // A page with no sets leaves the list and pageNo as they were.
        if (model.result != null && model.result.data != null && model.result.data.size() > 0) {
            items.addAll(model.result.data);
            pageNo++;
        }
        adapter.notifyDataSetChanged();
        emptyView.onResult(items.isEmpty() ? EmptyView.MODE_SOCIAL_ALT : EmptyView.MODE_DEFAULT);
    }

    @Override
    public final void onFailure(Object result) {
        loading = false;
        listView.n();
        // A failure keeps any sets already shown; the error state appears only when there are
        // none.
        if (items.isEmpty()) {
            emptyView.onResult(EmptyView.MODE_SOCIAL);
        }
    }

    /**
     * Type 2 sets open as spot questions, the others as exercise books.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position also counts the list's header views, so they are subtracted; taps on headers or
        // past the data are ignored.
        int index = position - listView.getRefreshableView().getHeaderViewsCount();
        if (index < 0 || index >= items.size()) {
            return;
        }
        ExerciseBookItem item = items.get(index);
        if (item.type == 2) {
            SpotQuestionDetailActivity.start(getActivity(), item.id, false);
        } else {
            ExerciseBookDetailActivity.launch(getActivity(), item.id, false);
        }
    }
}
