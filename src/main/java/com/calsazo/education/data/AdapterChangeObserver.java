/*
 * Holds a context and a list adapter for a content observer. Its callbacks are posted through a
 * Handler that is bound to the looper of the constructing thread.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.widget.BaseAdapter;

public class AdapterChangeObserver extends ContentObserver {

    private Context context;
    private BaseAdapter adapter;
    private final String className = AdapterChangeObserver.class.getName();

    public AdapterChangeObserver(Context context) {
        // new Handler() needs a Looper on the calling thread, so this constructor must run on a
        // looper thread such as the main thread.
        super(new Handler());
        this.context = context;
    }

    public final void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }


}
