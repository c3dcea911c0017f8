/*
 * Base of the teacher row holders. The adapter fills the shared header fields itself, then calls
 * initViews once on a new row and bindItem each time it returns a row. The summary fields further
 * down are for subclasses to look up in their own initViews.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.model.TeacherItem;

public abstract class TeacherViewHolder  {
    final TeacherListAdapter adapter;
    public ImageView avatarView;
    public ImageView genderIcon;
    public ImageView orgIcon;
    public TextView nameView;
    public TextView ageView;
    public ImageView starView;
    public TextView gradeView;
    public TextView subjectView;
    public View divider;


	public LinearLayout tagsLayout;
	public TextView messageCountView;
    public TextView audioInfoView;
    public RelativeLayout messageLayout;
    public View evalLayout;
    public View bottomDivider;

    public TeacherViewHolder(TeacherListAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void initViews(View view);

    public abstract void bindItem(TeacherItem teacherItem);

    
}
