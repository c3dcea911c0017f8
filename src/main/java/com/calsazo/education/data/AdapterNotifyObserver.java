/*
 * Refreshes a cursor adapter's list whenever the observed content changes, once both a context and
 * an adapter are present. The context comes in through the constructor and the adapter through
 * setAdapter, so the adapter may be attached later than the observer is made.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;

public class AdapterNotifyObserver extends ContentObserver {
	private final String TAG = AdapterNotifyObserver.class.getName();
	
	private SimpleCursorAdapter adapter;
	private Context context;
	
	public AdapterNotifyObserver(Context context) {
		// The no-argument Handler binds to the looper of the thread that builds this observer, so
		// onChange runs on that thread, normally the UI thread, where touching the adapter is
		// allowed.
		super(new Handler());
		this.context = context;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		
		// The adapter stays null until setAdapter is called, so any change reported before then is
		// dropped.
		if(context != null && adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	
	public final void setAdapter(SimpleCursorAdapter adapter) {
		this.adapter = adapter;
	}
}
