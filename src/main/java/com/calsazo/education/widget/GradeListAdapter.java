/*
 * Lists grade names in a GradePopupWindow and marks the one whose name equals the popup's
 * selectedName. The grades are copied into the adapter's own list at construction, so later
 * changes to the caller's list do not show. Rows are recycled through GradeViewHolder tags. The
 * popup's context must be an Activity, because getView casts it to inflate rows.
 */
package com.calsazo.education.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

public final class GradeListAdapter extends BaseAdapter{
        final GradePopupWindow owner;
    private ArrayList<GradeItem> grades;

    /**
     * A null grades list throws here, from addAll.
     */
    GradeListAdapter(GradePopupWindow owner, ArrayList grades){
        this.grades = new ArrayList();
        this.owner = owner;
        this.grades.addAll(grades);
    }

public final int getCount()
        {
            return this.grades.size();
        }

public final Object getItem(int position)
        {
            return this.grades.get(position);
        }

public final long getItemId(int position)
        {
            return position;
        }

public final View getView(int position, View convertView, ViewGroup parent)
        {
            GradeViewHolder convertViewHolder;
            if (convertView == null) {
                convertViewHolder= new GradeViewHolder(owner);
                convertView = ((Activity)this.owner.context).getLayoutInflater().inflate(R.layout.lv_popup, null);
                convertViewHolder.title = ((TextView)convertView.findViewById(R.id.tv_lv_popup));
                convertViewHolder.icon = ((ImageView)convertView.findViewById(R.id.is_check));
                convertView.setTag(convertViewHolder);
            }

            else {

                convertViewHolder = (GradeViewHolder)convertView.getTag();
            }
            // When selectedName is empty, no row's color or check icon is touched. Otherwise, for
            // a selectedName of "Grade 3", the row named "Grade 3" gets the selected color and a
            // visible check. Every other row gets the normal color and an invisible icon that
            // still takes space.
            if(!TextUtils.isEmpty(owner.selectedName)){
                if(owner.selectedName.equals(grades.get(position).name)){
                    convertViewHolder.title.setTextColor(this.owner.context.getResources().getColor(R.color.grade_item_selected_text));
                    convertViewHolder.icon.setVisibility(View.VISIBLE);
                }
                else{
                    convertViewHolder.title.setTextColor(this.owner.context.getResources().getColor(R.color.grade_item_text));
                    convertViewHolder.icon.setVisibility(View.INVISIBLE);
                }
            }
            convertViewHolder.title.setText(this.grades.get(position).name);
            return convertView;
        }
    }
