package com.calsazo.education.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.adapter.ChapterExpandableAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.VideoApi;
import com.calsazo.education.model.ChapterItem;
import com.calsazo.education.model.ChapterModelWithParams;
import com.calsazo.education.model.Item;
import com.calsazo.education.model.KnowledgeResultWithType;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

/**
 * Picks a book's chapter for the lecture videos: grade, subject, press and book in four columns (the
 * fields keep the names subjects, sections, exercises and knowledgePoints), then the book's chapters,
 * whose sections load when a chapter opens; a section opens its videos (ChildClickListener).
 */
public class SelectKnowledgePointFragment extends FrameFragment implements ApiListener, View.OnClickListener {

    Context context;
    boolean isLoading;
    /** No column here animates in; the column listeners keep their animation for a host that does. */
    boolean isAnimating;

    ArrayList<Item> subjects = new ArrayList<Item>();
    ArrayList<Item> sections = new ArrayList<Item>();
    ArrayList<Item> exercises = new ArrayList<Item>();
    ArrayList<Item> knowledgePoints = new ArrayList<Item>();
    ColumnAdapter subjectAdapter;
    ColumnAdapter sectionAdapter;
    ColumnAdapter exerciseAdapter;
    ColumnAdapter knowledgeAdapter;
    Item selectedSubject;
    Item selectedSection;
    Item selectedExercise;
    Item selectedKnowledge;
    int subjectIndex = -1;
    int sectionIndex = -1;
    int exerciseIndex = -1;
    int knowledgeIndex = -1;

    View subjectPanel;
    View sectionPanel;
    /** The confirm button: enabled once a book is chosen, it loads the book's chapters. */
    View knowledgePanel;
    ScrollView scrollView;
    ExpandableListView chapterList;
    ChapterExpandableAdapter chapterAdapter;
    ScrollHandler scrollHandler = new ScrollHandler(this);

    /** level 0 the grades, 1 the subjects of grade, 2 the presses of grade and subject, 3 their books. */
    static void loadKnowledge(SelectKnowledgePointFragment fragment, int grade, int subject, int press, int level) {
        // Cleared by any tree reply or failure, whichever level it was for.
        fragment.isLoading = true;
        VideoApi api = new VideoApi(fragment.context);
        api.setListener(fragment);
        api.loadKnowledgeTree(grade, subject, press, level);
    }

    /** The sections of the chapter in the group at groupPosition. */
    static void loadChildren(SelectKnowledgePointFragment fragment, int book, int chapter, int groupPosition) {
        VideoApi api = new VideoApi(fragment.context);
        api.setListener(fragment);
        // false marks a section request: the reply fills the group at groupPosition and opens it.
        api.loadChapters(book, chapter, false, groupPosition);
    }

    /** A choice above the books takes the chosen book back: the confirm button is disabled again. */
    static void clearSelection(SelectKnowledgePointFragment fragment) {
        fragment.selectedKnowledge = null;
        // knowledgeIndex is kept, but onClick also needs selectedKnowledge, so clearing it alone
        // blocks the confirm button.
        fragment.knowledgePanel.setBackgroundResource(R.drawable.button_disabled_bg);
    }

    // Each reset empties one level below the column tapped: a grade empties the subjects, presses, books
    // and chapters; a subject the presses, books and chapters; a press the books and chapters.

    static void resetChapterView(SelectKnowledgePointFragment fragment) {
        // show() with an empty list also removes the column's highlighted row.
        fragment.sectionAdapter.show(fragment.sections, new ArrayList<Item>());
    }

    static void resetSectionView(SelectKnowledgePointFragment fragment) {
        fragment.exerciseAdapter.show(fragment.exercises, new ArrayList<Item>());
    }

    static void resetExerciseView(SelectKnowledgePointFragment fragment) {
        fragment.knowledgeAdapter.show(fragment.knowledgePoints, new ArrayList<Item>());
    }

    static void resetKnowledgeView(SelectKnowledgePointFragment fragment) {
        fragment.chapterAdapter.clear2();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_select_knowledge_point, null);
        scrollView = (ScrollView) view.findViewById(R.id.select_knowledge_scroll);
        subjectPanel = view.findViewById(R.id.select_knowledge_grade_panel);
        sectionPanel = view.findViewById(R.id.select_knowledge_subject_panel);
        knowledgePanel = view.findViewById(R.id.select_knowledge_confirm);
        knowledgePanel.setOnClickListener(this);
        subjectAdapter = column(view, R.id.select_knowledge_grades, subjects, new ChapterItemClickListener(this));
        sectionAdapter = column(view, R.id.select_knowledge_subjects, sections, new SectionItemClickListener(this));
        exerciseAdapter = column(view, R.id.select_knowledge_presses, exercises, new ExerciseItemClickListener(this));
        knowledgeAdapter = column(view, R.id.select_knowledge_books, knowledgePoints, new KnowledgeItemClickListener(this));
        chapterList = (ExpandableListView) view.findViewById(R.id.select_knowledge_chapters);
        chapterAdapter = new ChapterExpandableAdapter(context);
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnGroupClickListener(new GroupClickListener(this));
        chapterList.setOnChildClickListener(new ChildClickListener(this));
        return view;
    }

    /**
     * The list passed is the one show() later refills, so the field and the adapter read the same
     * list.
     */
    private ColumnAdapter column(View root, int id, ArrayList<Item> items, AdapterView.OnItemClickListener listener) {
        GridView grid = (GridView) root.findViewById(id);
        ColumnAdapter adapter = new ColumnAdapter(items);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(listener);
        return adapter;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        // Level 0 needs no parent choice, so grade, subject and press are -1.
        loadKnowledge(this, -1, -1, -1, 0);
    }

    @Override
    public void onClick(View v) {
        // Both a book index and a book item are needed.
        if (knowledgeIndex == -1 || selectedKnowledge == null) {
            UiUtils.showToast(context, getString(R.string.select_knowledge_choose_book));
            return;
        }
        // Cleared before the request, so a failed load does not leave the previous book's chapters
        // on screen.
        chapterAdapter.clear2();
        VideoApi api = new VideoApi(context);
        api.setListener(this);
        // true marks a chapter request: the reply replaces the groups; group 0 is not used for it.
        api.loadChapters(selectedKnowledge.id, 0, true, 0);
    }

    @Override
    public void onSuccess(Object data) {
        // A reply after the fragment was detached is dropped; getString needs an attached
        // activity.
        if (getActivity() == null) {
            return;
        }
        if (data instanceof KnowledgeResultWithType) {
            // Only tree replies clear isLoading; chapter replies leave it as it is.
            isLoading = false;
            KnowledgeResultWithType levels = (KnowledgeResultWithType) data;
            ArrayList<Item> items = levels.originModels.result;
            // The reply's type repeats the requested level; 3 and anything higher fill the books.
            switch (levels.type) {
                case 0:
                    subjectAdapter.show(subjects, items);
                    break;
                case 1:
                    sectionAdapter.show(sections, items);
                    break;
                case 2:
                    exerciseAdapter.show(exercises, items);
                    break;
                default:
                    knowledgeAdapter.show(knowledgePoints, items);
                    break;
            }
        } else if (data instanceof ChapterModelWithParams) {
            ChapterModelWithParams chapters = (ChapterModelWithParams) data;
            ArrayList<ChapterItem> items = chapters.chpaterModel.result;
            // A missing result counts as no chapters, so the groups are emptied and the toast
            // shows.
            if (items == null) {
                items = new ArrayList<ChapterItem>();
            }
            if (chapters.isChapter) {
                chapterAdapter.setGroups(items);
                chapterAdapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    UiUtils.showToast(context, getString(R.string.select_knowledge_no_chapter));
                }
                // Scrolled down to the chapters once they are laid out.
                scrollHandler.sendEmptyMessage(0);
            } else {
                // The sections go to the group that was opened for this request.
                chapterAdapter.setChildren(chapters.groupPosition, items);
                chapterAdapter.notifyDataSetChanged();
                chapterList.expandGroup(chapters.groupPosition);
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        // Cleared for every failure, chapter requests included.
        isLoading = false;
        if (getActivity() != null) {
            UiUtils.showToast(context, getString(R.string.request_fail_msg));
        }
    }

    /** One column of choices; the chosen one is drawn on the enabled-button background. */
    final class ColumnAdapter extends BaseAdapter {
        private ArrayList<Item> items;
        private int selectedIndex = -1;

        ColumnAdapter(ArrayList<Item> items) {
            this.items = items;
        }

        /** Puts the new choices into the column's list, with none chosen. */
        void show(ArrayList<Item> target, ArrayList<Item> choices) {
            // choices must not be target itself: clearing target first would leave the column
            // empty.
            target.clear();
            target.addAll(choices);
            // From here on the adapter reads the fragment's list for this level.
            items = target;
            selectedIndex = -1;
            notifyDataSetChanged();
        }

        /**
         * Nothing is redrawn here; the highlight shows when the grid next draws its rows, e.g.
         * after notifyDataSetChanged.
         */
        void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no ids of their own, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_knowledge_dropdown, null);
            }
            TextView name = (TextView) convertView.findViewById(R.id.text);
            name.setText(items.get(position).name);
            // Both backgrounds are set every time, because a recycled row still has the look of
            // the row it last showed.
            convertView.setBackgroundResource(position == selectedIndex ? R.drawable.button_enabled_bg : R.drawable.button_disabled_bg);
            return convertView;
        }
    }
}
