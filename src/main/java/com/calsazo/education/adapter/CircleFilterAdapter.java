/*
 * Drives one drop-down list that shows one of three lists at a time, chosen by mode: 0 for grades,
 * 1 for circle subjects, 2 for knowledge points. Each row shows the item's label, and the row
 * whose label equals the selection stored for that mode gets a check mark and the highlight
 * colour. Lists, mode and selections are swapped through setters, none of which refreshes the
 * view, so the caller has to call notifyDataSetChanged after changing them.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.CircleSubjectItem;
import com.calsazo.education.model.GradeNewItem;
import com.calsazo.education.model.KnowledgeItem;

import java.util.ArrayList;

public final class CircleFilterAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;

	private ArrayList<GradeNewItem> grades;
	private ArrayList<CircleSubjectItem> circleSubjects;
	private ArrayList<KnowledgeItem> knowledges;

	/**
	 * 0 grades, 1 circle subjects, 2 knowledges; any other value makes getCount return 0.
	 */
	private int mode;

	/**
	 * Matched by String.equals against item labels, so a null or unmatched value highlights no
	 * row.
	 */
	private String selectedGrade;
	private String selectedSubject;
	private String selectedKnowledge;

	public CircleFilterAdapter(Context context, ArrayList<GradeNewItem> grades, ArrayList<CircleSubjectItem> circleSubjects, ArrayList<KnowledgeItem> knowledges, int mode,
	                           String selectedGrade, String selectedSubject, String selectedKnowledge) {
		this.context = context;
		// All three lists are held by reference, not copied.
		this.grades = grades;
		this.circleSubjects = circleSubjects;
		this.knowledges = knowledges;
		this.mode = mode;
		this.selectedGrade = selectedGrade;
		this.selectedSubject = selectedSubject;
		this.selectedKnowledge = selectedKnowledge;
		inflater = LayoutInflater.from(this.context);
	}

	public final void setGrades(ArrayList<GradeNewItem> grades) {
		this.grades = grades;
	}

	public final void setCircleSubjects(ArrayList<CircleSubjectItem> circleSubjects) {
		this.circleSubjects = circleSubjects;
	}

	public final void setKnowledges(ArrayList<KnowledgeItem> knowledges) {
		this.knowledges = knowledges;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setSelectedGrade(String selectedGrade) {
		this.selectedGrade = selectedGrade;
	}

	public final void setSelectedSubject(String selectedSubject) {
		this.selectedSubject = selectedSubject;
	}

	public final void setSelectedKnowledge(String selectedKnowledge) {
		this.selectedKnowledge = selectedKnowledge;
	}

	@Override
	public final int getCount() {
		// Counts only the list the mode picks, and a null list counts as 0; e.g. mode 1 with 4
		// subjects gives 4 even if grades holds 10.
		int size = 0;

		if (mode == 0) {
			if (grades != null) {
				size = grades.size();
			}
		} else if(mode == 1){
			if (circleSubjects != null) {
				size = circleSubjects.size();
			}

		} else if (mode == 2){
			if (knowledges != null ) {
				size = knowledges.size();
			}
		}

		return size;
	}

	@Override
	public final Object getItem(int position) {
		// Null for an unknown mode or a null or empty list.
		if (mode == 0) {
			if (grades != null && grades.size() > 0) {
				return grades.get(position);
			}
		} else if (mode == 1){
			if (circleSubjects != null && circleSubjects.size() > 0) {
				return circleSubjects.get(position);
			}
		} else if (mode == 2){
			if (knowledges != null && knowledges.size() > 0) {
				return knowledges.get(position);
			}
		}


		return null;
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GradeFilterViewHolder holder = null;
		// A fresh row gets its text and check views stored in its tag; recycled rows reuse them.
		if (convertView == null) {
			// With a null parent the root layout params from the row XML are not applied.
			convertView = inflater.inflate(R.layout.list_item_knowledge_dropdown, null);
			holder = new GradeFilterViewHolder();
			holder.text = (TextView)convertView.findViewById(R.id.text);
			holder.check = (ImageView)convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (GradeFilterViewHolder)convertView.getTag();
		}

		// Each branch sets both colour and check visibility, since a recycled row may still carry
		// the look of a previously selected row.
		if(mode == 0){
			holder.text.setText(grades.get(position).name);
			// A row is selected when its grade name equals selectedGrade.
			if(grades.get(position).name.equals(selectedGrade)){
				holder.text.setTextColor(Color.parseColor("#f4a100"));
				holder.check.setVisibility(View.VISIBLE);
			}else{
				holder.text.setTextColor(Color.parseColor("#c1c1c1"));
				holder.check.setVisibility(View.GONE);
			}
		} else if(mode == 1){
			holder.text.setText(circleSubjects.get(position).name);
			if(circleSubjects.get(position).name.equals(selectedSubject)){
				holder.text.setTextColor(Color.parseColor("#f4a100"));
				holder.check.setVisibility(View.VISIBLE);
			}else{
				holder.text.setTextColor(Color.parseColor("#c1c1c1"));
				holder.check.setVisibility(View.GONE);
			}
		} else if(mode == 2){
			// Knowledge rows use the knowledge field both as the label and as the match key.
			holder.text.setText(knowledges.get(position).knowledge);
			if(knowledges.get(position).knowledge.equals(selectedKnowledge)){
				holder.check.setVisibility(View.VISIBLE);
				holder.text.setTextColor(Color.parseColor("#f4a100"));
			} else {
				holder.check.setVisibility(View.GONE);
				holder.text.setTextColor(Color.parseColor("#c1c1c1"));
			}
		}

		return convertView;
	}

}
