// Stand-in for the pull-to-refresh library (list views refreshed by pulling past an end): the pull
// layout around a real ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context, attrs);
        list.setId(android.R.id.list);
        // As in the library, the pull indicator is the list's first header row, so positions in
        // item click callbacks start at 1.
        list.addHeaderView(new View(context), null, false);
        return list;
    }
}
