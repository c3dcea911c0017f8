package com.calsazo.education;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

/**
 * Finds teachers by name. While the box is empty the past searches are listed (newest first, at
 * most 10); the search button or the keyboard action searches, and pulling up loads more results.
 */
public class SearchTeacherActivity extends BaseFragmentActivity implements ApiListener, View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * One preference holds the whole history: the searches joined by newlines, newest first.
     */
    private static final String HISTORY_KEY = "search_teacher_history";
    private static final String SEPARATOR = "\n";

    EditText searchEdit;
    ImageView clearButton;
    View historyLayout;
    PullToRefreshListView resultList;
    /**
     * Results are shown only while this is true. Nothing in this class sets it.
     */
    boolean searching = false;
    private ListView historyList;
    private TeacherListAdapter resultAdapter;
    private String keyword;
    /**
     * The last page whose rows were added. A pull up asks for the next one.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_teacher);
        searchEdit = (EditText) findViewById(R.id.search_teacher_edit);
        clearButton = (ImageView) findViewById(R.id.search_teacher_clear);
        historyLayout = findViewById(R.id.search_teacher_history_layout);
        historyList = (ListView) findViewById(R.id.search_teacher_history_list);
        resultList = (PullToRefreshListView) findViewById(R.id.search_teacher_result_list);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchActionListener(this));
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.GONE);
        // Type 1: rows of a name search.
        TeacherListModel model = new TeacherListModel();
        model.type = 1;
        model.result = new ArrayList<TeacherItem>();
        resultAdapter = new TeacherListAdapter(this, model, null, null, null);
        resultList.setAdapter(resultAdapter);
        // Only a pull from the end is offered. A fresh search comes from the button or the
        // keyboard.
        resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        resultList.setOnRefreshListener(this);
        resultList.setVisibility(View.GONE);
        refreshHistory();
    }

    @Override
    public String title() {
        return "搜索老师";
    }

    @Override
    public int rightTextViewRes() {
        return R.string.search_teacher_action;
    }

    /** Searches for the text in the box and puts it at the top of the history. */
    @Override
    public void rightTextViewClick() {
        String text = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            UiUtils.showToast(this, getString(R.string.search_teacher_empty));
            return;
        }
        ArrayList<String> history = loadHistory();
        // A repeated search moves to the top instead of appearing twice. For example, [b, a]
        // searched with a gives [a, b].
        history.remove(text);
        history.add(0, text);
        // Keeps the 10 newest entries. An 11th search drops the oldest.
        while (history.size() > 10) {
            history.remove(history.size() - 1);
        }
        AppPreferences.putString(this, HISTORY_KEY, TextUtils.join(SEPARATOR, history));
        UiUtils.hideKeyboard(this, searchEdit);
        keyword = text;
        historyLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // A new search asks for page 1 and replaces the rows.
        search(true, 1);
    }

    final void refreshHistory() {
        ArrayList<String> history = loadHistory();
        historyList.setAdapter(new SearchHistoryAdapter(this, this, history.toArray(new String[history.size()])));
    }

    final void clearHistory() {
        AppPreferences.remove(this, HISTORY_KEY);
    }

    private ArrayList<String> loadHistory() {
        ArrayList<String> history = new ArrayList<String>();
        String saved = AppPreferences.getString2(this, HISTORY_KEY);
        // No saved text gives an empty list rather than one empty entry.
        if (!TextUtils.isEmpty(saved)) {
            // split takes SEPARATOR as a regex. A newline matches only itself.
            for (String item : saved.split(SEPARATOR)) {
                history.add(item);
            }
        }
        return history;
    }

    private void search(boolean isUpdate, int page) {
        TeacherApi api = new TeacherApi(this);
        api.setListener(this);
        api.searchTeachers(isUpdate, keyword, page);
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            searchEdit.setText("");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        search(true, 1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo moves only when a later page returns rows, so after an empty page the same page
        // is asked for again.
        search(false, pageNo + 1);
    }

    @Override
    public final void onSuccess(Object data) {
        // The indicator stops before the check below, so a dropped result still ends the pull.
        resultList.onRefreshComplete();
        TeacherListModel model = (TeacherListModel) data;
        // A result for an emptied box comes too late to be shown.
        if (!searching) {
            return;
        }
        // A fresh search clears the old rows and restarts the count at page 1 before adding.
        if (model.isUpdate) {
            resultAdapter.clear();
            pageNo = 1;
        } else if (model.result != null && !model.result.isEmpty()) {
            pageNo++;
        }
        if (model.result != null) {
            resultAdapter.addTeachers(model.result);
        }
        resultAdapter.notifyDataSetChanged();
        // The toast shows when no rows are listed at all, not when only a later page is empty.
        if (resultAdapter.getCount() == 0) {
            UiUtils.showToast(this, getString(R.string.search_teacher_none));
        }
    }

    @Override
    public final void onFailure(Object data) {
        resultList.onRefreshComplete();
        // Rows already shown stay. Only the indicator stops and a toast is shown.
        UiUtils.showToast(this, getString(R.string.search_teacher_failed));
    }
}
