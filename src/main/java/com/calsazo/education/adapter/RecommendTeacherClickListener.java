/*
 * Opens the teacher detail page for the item it was built with, by passing that item's teacherId
 * and the adapter to the static RecommendTeacherAdapter.openTeacherDetail.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.model.RecommendTeacherItem;

final class RecommendTeacherClickListener implements View.OnClickListener {
	final RecommendTeacherAdapter outer;
	final RecommendTeacherItem item;

	RecommendTeacherClickListener(RecommendTeacherAdapter recommendTeacherAdapter, RecommendTeacherItem item) {
		this.outer = recommendTeacherAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		RecommendTeacherAdapter.openTeacherDetail(outer, item.teacherId);
	}

}
