/*
 * Lists subjects for a pop-up picker and highlights one row by position. addSubjects appends to
 * the list and refreshes, while setSelectedPosition only records the index, so the caller
 * refreshes after it. The highlighted row gets white text on the dialog_list_click background, and
 * the rest use the number colour on white.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.SubjectItem;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * -1 highlights no row, since no position equals it.
     */
    private int selectedPosition = -1;
    /**
     * Public, so code that changes it directly has to call notifyDataSetChanged itself.
     */
    public ArrayList<SubjectItem> subjects;
    private Context context;

    public OptionListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        subjects = new ArrayList<SubjectItem>();
        this.context = context;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void addSubjects(ArrayList<SubjectItem> subject){
        // A null argument is ignored; items are appended, so adding the same 3 subjects twice
        // gives 6 rows.
        if(subject != null){
            subjects.addAll(subject);
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return subjects.size();
    }

    @Override
    public final Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, final ViewGroup parent) {
        SubjectViewHolder holder = null;
        // A fresh row gets its name and container views stored in its tag; recycled rows reuse
        // them.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.guide_popup_list
            , null);
            holder = new SubjectViewHolder();
            holder.name = (TextView)convertView.findViewById(R.id.item_radio_name);
            holder.container = (RelativeLayout)convertView.findViewById(R.id.item_radio_layout);
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder)convertView.getTag();
        }


        holder.name.setText(subjects.get(position).name);
        // Both branches set text colour and background, so a recycled row drops any old highlight.
        if (selectedPosition == position) {
            holder.name.setTextColor(context.getResources().getColor(R.color.bg_white));
            holder.container.setBackgroundResource(R.drawable.dialog_list_click);
        }else{
            holder.name.setTextColor(context.getResources().getColor(R.color.number));
            holder.container.setBackgroundResource(R.color.bg_white);
        }
        return convertView;
    }

}
