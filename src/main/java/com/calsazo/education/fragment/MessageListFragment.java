package com.calsazo.education.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.PostCursorAdapter;
import com.calsazo.education.api.MessageApi;
import com.calsazo.education.data.MessageListLoader;

/**
 * Message list of one section (1 my questions, 2 my learning, 3 notices). The server's pages are
 * stored in the messagelist table by MessageApi; the list shows that table through a cursor loader.
 */
public class MessageListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /** Section sent to the server; set by the activity before the fragment is shown. */
    int targetId;
    PullToRefreshListView listView;
    PostCursorAdapter adapter;
    /** True while a MessageLoadTask is fetching, so only one load runs at a time. */
    boolean isLoading;
    /** Handed back by MessageLoadTask; the rows themselves reach the list through the table. */
    String[] result;
    private MessageApi messageApi;

    public void setSection(int section) {
        targetId = section;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_list_main, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.message_list);
        // The adapter binds every column itself, so no from/to mapping is given.
        adapter = new PostCursorAdapter(getActivity(), null, new String[0], new int[0]);
        // The section must be set through setSection before the view is made, since it is read
        // here once.
        adapter.setMode(targetId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Slot 0 of the shared array picks the load mode: 0 reload, 1 older rows.
        Long[] values = new Long[] { 0l };
        // The listener and the first load task get the same array, so a mode set by a pull is what
        // a task reads.
        listView.a(new MessageRefreshListener(this, values));
        listView.a(new MessageLastItemListener(this));

        messageApi = new MessageApi(getActivity());
        // The loader is started before the first fetch, so rows the fetch stores in the table
        // reach the list through it.
        getLoaderManager().initLoader(0, null, this);
        // The first load starts with the view, in mode 0, a reload.
        new MessageLoadTask(this, (byte) 0).execute(values);
        return view;
    }

    /**
     * Runs on the load task's thread: a synchronous request whose handler stores the rows.
     */
    void loadMessages(boolean isShowProgress, int section, long lastTime, boolean isUpdate) {
        messageApi.loadMessages(isShowProgress, section, lastTime, isUpdate);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new MessageListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The old cursor is only detached, not closed; the loader owns it.
        adapter.swapCursor(null);
    }
}
