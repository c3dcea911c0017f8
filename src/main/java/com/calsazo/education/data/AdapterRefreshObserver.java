/*
 * Triggers notifyDataSetChanged on a cursor adapter when observed content changes, once an adapter
 * has been attached through setAdapter.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;

public class AdapterRefreshObserver extends ContentObserver {
	private final static String TAG = AdapterRefreshObserver.class.getName();

	private SimpleCursorAdapter adapter;
	private Context context;

	public AdapterRefreshObserver(Context context) {
		// Callbacks are posted to the looper of the constructing thread, so this must be built on
		// a thread that has one.
		super(new Handler());
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {
		// No refresh happens until setAdapter has supplied an adapter, and none happens if the
		// context given was null.
		if (adapter != null && context != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void setAdapter(SimpleCursorAdapter adapter) {
		this.adapter = adapter;
	}
}
