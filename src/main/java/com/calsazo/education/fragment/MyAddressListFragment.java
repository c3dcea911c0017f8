package com.calsazo.education.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.contacts.FriendListAdapter;
import com.calsazo.education.contacts.SideBar;
import com.calsazo.education.model.Friend;
import com.calsazo.education.widget.FrameFragment;

/**
 * 通讯录好友: the friend table (address book contacts merged with the users found by the contact
 * sync) in sort-key order, with a letter index bar. The loader reloads whenever the table changes.
 */
public class MyAddressListFragment extends FrameFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    FriendListAdapter adapter;
    ListView listView;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.my_address_list_fragment, null);
        listView = (ListView) root.findViewById(R.id.lv_contacts);
        SideBar sideBar = (SideBar) root.findViewById(R.id.sidrbar);
        sideBar.setOverlayText((TextView) root.findViewById(R.id.dialog));
        // The letter bar scrolls the list through AddressSectionListener.
        sideBar.setOnLetterChangedListener(new AddressSectionListener(this));

        // Only name and number are mapped here; the cursor arrives later from the loader.
        adapter = new FriendListAdapter(getActivity(),
                new String[] { Friend.Columns.DISPLAY_NAME, Friend.Columns.NUMBER },
                new int[] { R.id.contact_item_name, R.id.contact_item_number });
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    protected final void initViews() {
    }

    @Override
    public final void loadData() {
        // initLoader reuses an existing loader with id 0, so calling loadData again starts no
        // second query.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // All columns: the rows show the *_new user columns as well as the address book ones.
        return new CursorLoader(getActivity(), Friend.Columns.URI, null, null, null, Friend.Columns.SORT_ORDER);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The index letters must follow the new rows before the list asks for sections.
        adapter.loadSortLetters(cursor);
        adapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The cursor is only detached; the loader closes it.
        adapter.swapCursor(null);
    }
}
