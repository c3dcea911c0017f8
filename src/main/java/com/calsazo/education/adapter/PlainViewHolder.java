/*
 * Row holder for model type 6 that adds nothing of its own. Both overrides delegate straight to
 * TeacherFollowHolder, and the adapter inflates the plain teacher layout for it.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.model.TeacherItem;

public final class PlainViewHolder extends TeacherFollowHolder {

	
	public PlainViewHolder(TeacherListAdapter adapter){
		super(adapter);
	}

    
    @Override
    public final void initViews(View view) {
        super.initViews(view);
    }
    
    @Override
    public final void bindItem(TeacherItem teacherItem) {
        super.bindItem(teacherItem);
    }
}
