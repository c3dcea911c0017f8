package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.b.f_2;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.ExerciseEvaluateItemModel;
import com.calsazo.education.util.TimeFormatter;

import java.util.ArrayList;

/**
 * 评价列表 Adapter.
 */
public final class EvaluateAdapter extends BaseAdapter {
    @SuppressWarnings("FieldCanBeLocal")
    private ArrayList<ExerciseEvaluateItemModel> items;
    private LayoutInflater inflater = null;
    Context context;
    String exerciseId;

    public EvaluateAdapter(Context context, String exercise_id) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.exerciseId = exercise_id;
    }

    public ArrayList<ExerciseEvaluateItemModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<ExerciseEvaluateItemModel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(2130903235, null);
            holder = new EvaluateViewHolder(this);
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.image);
            holder.genderImage = (ImageView) convertView.findViewById(R.id.sex);
            holder.nameText = (TextView) convertView.findViewById(R.id.nickname);
            holder.commentText = (TextView) convertView.findViewById(R.id.summary);
            holder.timeText = (TextView) convertView.findViewById(R.id.create_time);
            holder.editButton = (TextView) convertView.findViewById(R.id.edit);
            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        // getCount being 0 for a null list means the list never asks for a row then, so items is
        // set here.
        ExerciseEvaluateItemModel item = items.get(position);

        holder.nameText.setText(item.name);
        holder.timeText.setText(TimeFormatter.formatRelativeTime(item.createTime, context));

        String evaluateStr = "";

        // The label for the rating type is put before the comment text; an unknown type adds no
        // label.
        if (item.type == 1) {
            evaluateStr = context.getString(2131558531);
        } else if (item.type == 2) {
            evaluateStr = context.getString(2131558535);
        } else if (item.type == 3) {
            evaluateStr = context.getString(2131558527);
        }

        holder.commentText.setText(evaluateStr + item.comment);
        // Without an avatar URL a default image is chosen by gender: 1, 2 or any other value.
        if (TextUtils.isEmpty(item.profile_image_url)) {
            if (item.gender == 1) {
                holder.avatarImage.setImageResource(2130837970);
            } else {
                if (item.gender == 2) {
                    holder.avatarImage.setImageResource(2130838034);
                } else {
                    holder.avatarImage.setImageResource(2130838038);
                }
            }
        } else {
            f_2.a().a(item.profile_image_url, holder.avatarImage, EDUApplication.l, null);
        }

        // The gender icon is hidden for any value other than 1 or 2, so a recycled row never keeps
        // a stale icon.
        if (item.gender == 1) {
            holder.genderImage.setVisibility(View.VISIBLE);
            holder.genderImage.setImageResource(2130837691);
        } else {
            if (item.gender == 2) {
                holder.genderImage.setVisibility(View.VISIBLE);
                holder.genderImage.setImageResource(2130837894);
            } else {
                holder.genderImage.setVisibility(View.GONE);
            }
        }
        String userId = AppPreferences.getUserId(context);
        // The edit button shows only on the current user's own evaluation; an empty id on either
        // side never matches.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.user_id) && userId.equals(item.user_id)) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new EvaluateEditClickListener(this, item));
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        return convertView;
    }
}
