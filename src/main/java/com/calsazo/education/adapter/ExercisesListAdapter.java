/*
 * Shows a numbered list of exercises, with each row displaying the item's latex text and a mark
 * that is visible only when the item is tagged good. setItems must be called before the list asks
 * for its count or rows, because items starts out null. markGood flags the matching entry and
 * redraws the list.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.ExercisesListMsg;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 题目列表 Adapter.
 */
public final class ExercisesListAdapter extends BaseAdapter {
    @SuppressWarnings("FieldCanBeLocal")
    private ArrayList<ExercisesListMsg> items;
    private LayoutInflater inflater = null;
    Context context;

    public ExercisesListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it appear at the next
     * redraw.
     */
    public void setItems(ArrayList<ExercisesListMsg> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setItems has not been called yet.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置某一题被评价为了好评
     */
    public void markGood(String audio_id) {
        // Does nothing when the list is null or the audio id is empty.
        if (items != null && !TextUtils.isEmpty(audio_id)) {
            Iterator<ExercisesListMsg> items = this.items.iterator();
            while (items.hasNext()) {
                ExercisesListMsg temp = items.next();

                // Matching ignores case and stops at the first hit, so only one entry is marked
                // even if ids repeat. When nothing matches, the list is left unchanged and not
                // redrawn.
                if (audio_id.equalsIgnoreCase(temp.audioId)) {
                    temp.goodTag = true;
                    this.notifyDataSetChanged();
                    return;
                }

            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExercisesListViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.exercises_item, null);
            holder = new ExercisesListViewHolder(this);
            holder.numberText = (TextView) convertView.findViewById(R.id.no);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.goodMark = (ImageView) convertView.findViewById(R.id.good_mark);
            convertView.setTag(holder);
        } else {
            holder = (ExercisesListViewHolder) convertView.getTag();
        }

        ExercisesListMsg item = items.get(position);

        // Numbering starts at 1, so position 0 shows "1".
        holder.numberText.setText("" + (position + 1));
        holder.contentText.setText(item.latex);

        if(item.goodTag){
            holder.goodMark.setVisibility(View.VISIBLE);
        }else{
            // Resetting the mark matters because a recycled row may still show the previous item's
            // mark. INVISIBLE rather than GONE keeps the mark's space, so marked and unmarked rows
            // line up.
            holder.goodMark.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }
}
