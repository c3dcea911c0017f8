/*
 * Relays content changes to an ApiListener: each onChange posts an ObserverNotifier to the
 * Activity's UI thread, which calls the listener's onSuccess with null.
 */
package com.calsazo.education.data;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;

import com.calsazo.education.api.ApiListener;

/**
 * realize ContentObserver
 */
public final class DataChangeObserver extends ContentObserver {

    protected DataChangeObserver(Context context, ApiListener listener) {
        super(null);
        this.context = context;
        this.listener = listener;
    }

    ApiListener listener;

    private Context context;

    @Override
    public final void onChange(boolean selfChange) {
        // The context must be an Activity for this cast; with a null context the change is not
        // forwarded.
        if (context != null) {
            ((Activity) context).runOnUiThread(new ObserverNotifier(this));
        }

        super.onChange(selfChange);

    }
}
