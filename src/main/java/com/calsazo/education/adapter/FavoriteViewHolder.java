/*
 * Row holder for the favorites layout, created when the model type is 3. It shows a selection icon
 * whose image reflects whether the teacher's id is in the adapter's selectedTeacherIds.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calsazo.education.R;
import com.calsazo.education.model.TeacherItem;

public final class FavoriteViewHolder extends TeacherViewHolder {

    public ImageView favoriteIcon;

    public FavoriteViewHolder(TeacherListAdapter adapter) {
        super(adapter);
    }

    @Override
    public final void initViews(View view) {
        favoriteIcon = (ImageView) view.findViewById(R.id.teacher_favorite_icon);
    }

    @Override
    public final void bindItem(TeacherItem teacherItem) {
        favoriteIcon.setVisibility(View.VISIBLE);
        favoriteIcon.setTag(false);
        if (adapter.selectedTeacherIds.contains(teacherItem.teacherId)) {
            favoriteIcon.setImageResource(R.drawable.icon_delete_press);
        } else {
            favoriteIcon.setImageResource(R.drawable.icon_delete_normal);
        }
        // Because a new listener is attached on every bind, a recycled row always toggles the
        // teacher it currently shows.
        favoriteIcon.setOnClickListener(new FavoriteToggleListener(this, teacherItem));
    }
}
