/*
 * Declares the view operations of a teacher list screen. They cover creating a ResultListener for
 * a pull-to-refresh list, binding a TeacherListAdapter with a SelectableItem, setting the page
 * index and refreshing state, and showing a TeacherListModel.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.event.SelectableItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.ResultListener;

public interface TeacherFragmentView {
    ResultListener createListHelper(PullToRefreshListView pullToRefreshListView);

    void setPageIndex(int pageIndex);

    void bindAdapter(TeacherListAdapter teacherListAdapter, SelectableItem selectableItem);

    void showTeacherList(TeacherListModel teacherListModel);

    void setRefreshing(boolean refreshing);
}
