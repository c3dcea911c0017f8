package com.calsazo.education.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.adapter.GradeNameAdapter;
import com.calsazo.education.adapter.MyCollectionAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.SubjectService;
import com.calsazo.education.model.CircleSubjectMode;
import com.calsazo.education.model.MyCollectionModel;
import com.calsazo.education.model.MyCollectionModel.MyCollectionModelItem;
import com.calsazo.education.widget.FrameFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The user's collected specials, a page at a time, filtered by subject. The filter popup picks a
 * school stage (type), then one of its grades, then one of that grade's subjects (loaded from the
 * server); only the subject is sent with the request, and no subject means all of them.
 */
public class MyCollectionFragment extends FrameFragment
        implements ApiListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Grade ids of each school stage, indexed like R.array.collection_stage_names.
     */
    private static final int[][] STAGE_GRADE_IDS = {
            {1, 2, 3, 4, 5, 6},
            {7, 8, 9},
            {10, 11, 12}
    };

    private Context context;
    PullToRefreshListView listView;
    MyCollectionAdapter adapter;
    private ArrayList<MyCollectionModelItem> items = new ArrayList<MyCollectionModelItem>();
    boolean isLoading = false;
    /**
     * The page the next load asks for; it moves on only when a page brings items.
     */
    int pageIndex = 1;
    private TextView emptyText;
    private View filterBar;
    private View shade;
    TextView filterText;
    ImageView filterArrow;
    PopupWindow popupWindow;

    /**
     * Applied filter: stage index, grade id and subject id, -1 when not chosen.
     */
    int selectedType = -1;
    int selectedGrade = -1;
    int selectedSubject = -1;
    /**
     * Choices made in the open popup; its confirm button applies them, dismissing rolls them back.
     */
    int pendingType = -1;
    int pendingGrade = -1;
    int pendingSubject = -1;

    private GridView typeGrid, gradeGrid, subjectGrid;
    private ArrayList<String> gradeNames = new ArrayList<String>();
    private ArrayList<Integer> gradeIds = new ArrayList<Integer>();
    private ArrayList<String> subjectNames = new ArrayList<String>();
    private ArrayList<Integer> subjectIds = new ArrayList<Integer>();
    private GradeNameAdapter gradeAdapter, subjectAdapter;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_my_collection, null);
        filterBar = rootView.findViewById(R.id.collection_filter_bar);
        filterText = (TextView) rootView.findViewById(R.id.collection_filter_text);
        filterArrow = (ImageView) rootView.findViewById(R.id.collection_filter_arrow);
        shade = rootView.findViewById(R.id.collection_shade);
        emptyText = (TextView) rootView.findViewById(R.id.collection_empty);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.collection_list);
        filterBar.setOnClickListener(this);
        filterText.setText(R.string.collection_filter_all);
        adapter = new MyCollectionAdapter(context, items, true);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyText);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MyCollectionRefreshListener(this));
        return rootView;
    }

    @Override
    protected final void initViews() {}

    @Override
    public final void loadData() {
        startLoading(this);
        resetPage(this);
        loadCollections(pageIndex);
    }

    static void startLoading(MyCollectionFragment fragment) {
        fragment.isLoading = true;
    }

    static void resetPage(MyCollectionFragment fragment) {
        fragment.pageIndex = 1;
    }

    static void hideShade(MyCollectionFragment fragment) {
        fragment.shade.setVisibility(View.GONE);
    }

    void loadCollections(int page) {
        SubjectService service = new SubjectService(context);
        service.setListener(this);
        // The applied subject goes out, never a pending one; no subject is sent as an empty
        // string, e.g. subject 12 is sent as "12".
        service.loadSpecialFilter(selectedSubject == -1 ? "" : String.valueOf(selectedSubject), page);
    }

    @Override
    public final void onSuccess(Object result) {
        MyCollectionModel model = (MyCollectionModel) result;
        // The next page number moves on only for a non-empty page, so pulling up after an empty
        // page asks for the same page again.
        isLoading = false;
        // The reply's isRefresh, not this fragment, decides whether the rows are replaced or added
        // below.
        if (model.isRefresh) {
            items.clear();
        }
        items.addAll(model.result);
        if (model.result.size() > 0) {
            pageIndex++;
        }
        // The empty view reads the plain empty text only after a reply, and the failure text after
        // a failed load.
        emptyText.setText(R.string.collection_empty);
        adapter.notifyDataSetChanged();
        listView.n();
    }

    @Override
    public final void onFailure(Object result) {
        isLoading = false;
        emptyText.setText(R.string.collection_load_failed);
        listView.n();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collection_filter_bar:
                showFilterPopup();
                break;
            case R.id.collection_filter_confirm:
                // The applied values are copied before dismiss(), so a dismissal that restores
                // pending from selected keeps the new choice.
                selectedType = pendingType;
                selectedGrade = pendingGrade;
                selectedSubject = pendingSubject;
                if (selectedSubject == -1) {
                    filterText.setText(R.string.collection_filter_all);
                } else if (subjectIds.indexOf(selectedSubject) != -1) {
                    filterText.setText(subjectNames.get(subjectIds.indexOf(selectedSubject)));
                }
                popupWindow.dismiss();
                // A new filter restarts from page 1.
                startLoading(this);
                resetPage(this);
                loadCollections(pageIndex);
                break;
        }
    }

    /**
     * A new popup and new adapters are built on every open, but over the same name and id lists,
     * which keep their content until showGrades or showSubjects clears them.
     */
    private void showFilterPopup() {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_collection_filter, null);
        typeGrid = (GridView) content.findViewById(R.id.collection_type_grid);
        gradeGrid = (GridView) content.findViewById(R.id.collection_grade_grid);
        subjectGrid = (GridView) content.findViewById(R.id.collection_subject_grid);
        content.findViewById(R.id.collection_filter_confirm).setOnClickListener(this);

        ArrayList<String> typeNames = new ArrayList<String>();
        for (String name : getResources().getStringArray(R.array.collection_stage_names)) {
            typeNames.add(name);
        }
        gradeAdapter = new GradeNameAdapter(context, gradeNames);
        subjectAdapter = new GradeNameAdapter(context, subjectNames);
        typeGrid.setAdapter(new GradeNameAdapter(context, typeNames));
        gradeGrid.setAdapter(gradeAdapter);
        subjectGrid.setAdapter(subjectAdapter);
        typeGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        gradeGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        subjectGrid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        typeGrid.setOnItemClickListener(this);
        gradeGrid.setOnItemClickListener(this);
        subjectGrid.setOnItemClickListener(this);

        // The popup opens on the applied filter (pending equals selected while it is closed).
        if (pendingType != -1) {
            typeGrid.setItemChecked(pendingType, true);
        }
        // Grades before subjects: showSubjects reads pendingGrade, and asks the server again on
        // every open.
        showGrades();
        showSubjects();

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new CollectionPopupDismissListener(this));
        popupWindow.showAsDropDown(filterBar);
        shade.setVisibility(View.VISIBLE);
        filterText.setTextColor(getResources().getColor(R.color.orange));
        filterArrow.setBackgroundResource(R.drawable.filter_arrow_up);
    }

    /**
     * Fills the grade grid with the grades of the pending stage.
     */
    private void showGrades() {
        gradeNames.clear();
        gradeIds.clear();
        // With no stage chosen, the grade grid stays empty.
        if (pendingType != -1) {
            String[] names = getResources().getStringArray(R.array.collection_grade_names);
            // For example, stage index 1 gives grade ids 7, 8 and 9, named by entries 6, 7 and 8
            // of collection_grade_names.
            for (int gradeId : STAGE_GRADE_IDS[pendingType]) {
                gradeIds.add(gradeId);
                gradeNames.add(names[gradeId - 1]);
            }
        }
        gradeAdapter.notifyDataSetChanged();
        // The rows changed, so an old check would otherwise mark whatever grade now sits at that
        // position.
        gradeGrid.clearChoices();
        // pendingGrade is boxed, so indexOf compares by value; -1 is never a grade id, so no grade
        // is checked when none is pending.
        if (gradeIds.indexOf(pendingGrade) != -1) {
            gradeGrid.setItemChecked(gradeIds.indexOf(pendingGrade), true);
        }
    }

    /**
     * Empties the subject grid and, when a grade is chosen, asks the server for its subjects.
     */
    private void showSubjects() {
        subjectNames.clear();
        subjectIds.clear();
        subjectAdapter.notifyDataSetChanged();
        subjectGrid.clearChoices();
        if (pendingGrade == -1) {
            return;
        }
        // Copied so the reply can tell whether another grade was chosen while it was on its way.
        final int gradeId = pendingGrade;
        SubjectService service = new SubjectService(context);
        service.setListener(new ApiListener() {
            @Override
            public void onSuccess(Object result) {
                // A reply for a grade that is no longer chosen is dropped.
                if (gradeId != pendingGrade) {
                    return;
                }
                CircleSubjectMode mode = (CircleSubjectMode) result;
                for (int i = 0; i < mode.result.size(); i++) {
                    subjectIds.add(mode.result.get(i).subject_id);
                    subjectNames.add(mode.result.get(i).name);
                }
                subjectAdapter.notifyDataSetChanged();
                // The pending subject is checked only once the subjects are in, since the grid is
                // empty until then.
                if (subjectIds.indexOf(pendingSubject) != -1) {
                    subjectGrid.setItemChecked(subjectIds.indexOf(pendingSubject), true);
                }
            }

            @Override
            public void onFailure(Object reason) {
                // The subject grid stays empty; choosing the grade again asks once more.
            }
        });
        service.loadSubjectsByGrade(gradeId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == typeGrid) {
            // Grade ids belong to a stage, so a new stage drops the grade and subject.
            pendingType = position;
            pendingGrade = -1;
            pendingSubject = -1;
            showGrades();
            showSubjects();
        } else if (parent == gradeGrid) {
            // Grid positions follow gradeIds, so the position gives the id.
            pendingGrade = gradeIds.get(position);
            pendingSubject = -1;
            showSubjects();
        } else if (parent == subjectGrid) {
            pendingSubject = subjectIds.get(position);
        }
    }
}
