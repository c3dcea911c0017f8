/*
 * Abstract list adapter base that keeps its rows in an ArrayList and leaves view creation to
 * subclasses, which can use the inflater obtained here. Each mutator changes the list and then
 * calls notifyDataSetChanged so the attached list redraws. getCount, getItem and getItemId all
 * read that same list.
 */
package com.calsazo.education.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected ArrayList<T> items = new ArrayList<T>();
    protected Context context;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.context = context;
        try {
            // If the service lookup throws, the exception is printed and inflater stays null.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void addItem(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public final void addItems(List<T> list) {
        // A null or empty list is ignored with no notify; otherwise every item is appended first
        // and listeners are notified once.
        if (list != null && list.size() > 0) {
            Iterator<T> i = list.iterator();
            while (i.hasNext()) {
                T item = i.next();
                items.add(item);
            }

            notifyDataSetChanged();
        }
    }

    public final void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end yield null instead of throwing.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or cleared.
        return position;
    }
}
