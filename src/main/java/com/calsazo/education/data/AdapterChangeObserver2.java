/*
 * Passes content change callbacks on to an optional cursor adapter and an optional
 * DataChangeListener. onChange refreshes the adapter only when both the adapter and the context
 * are set, then calls the listener; either target can be set or replaced at any time through the
 * setters.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;

/**
 * 监听数据变化，通知代理者更新
 */
public final class AdapterChangeObserver2 extends ContentObserver {

    private Context context;

    private DataChangeListener listener;

    /**
     * 适配者
     */
    private SimpleCursorAdapter adapter;

    public AdapterChangeObserver2(final Context context) {
        // new Handler() binds to the Looper of the thread running this constructor, so that thread
        // must have one, and onChange is delivered on it.
        super(new Handler());
        this.context = context;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        if (adapter != null && context != null) {
            adapter.notifyDataSetChanged();
        }

        if (listener != null) {
            listener.onDataChanged();
        }


    }

    public final void setAdapter(final SimpleCursorAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setListener(final DataChangeListener listener) {
        this.listener = listener;
    }
}
