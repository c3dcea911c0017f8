/*
 * Full-screen popup with two grids, grades and subjects, each backed by its own adapter and
 * preselected at the given positions. An item click marks the position in the matching adapter,
 * records its id, name and index, refreshes the grid and reports to the optional
 * FilterSelectListener. The confirm button only forwards onConfirmClick. A touch below the content
 * container dismisses the popup, and showEmptyState hides the grade section and subject label and
 * shows a no-more view.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.calsazo.education.R;
import com.calsazo.education.adapter.GradeAdapter;
import com.calsazo.education.adapter.OptionListAdapter;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.SubjectItem;

import java.util.ArrayList;

public final class GradeSubjectPopup extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener {

	private NoScrollGirdView gradeGrid;
	private NoScrollGirdView subjectGrid;
	private GradeAdapter gradeAdapter;
	private OptionListAdapter subjectAdapter;
	private Button confirmButton;

	private String subjectId;
	private String subjectName;
	private String gradeId;
	private String gradeName;

	private int gradeIndex;
	private int subjectIndex;


	private Context context;
	private View anchorView;
	private FilterSelectListener selectListener;
	/**
	 * BottomTouchListener compares touch positions against this container's bottom edge; the root
	 * view passed in is kept separately in anchorView.
	 */
	View contentView;

	public GradeSubjectPopup(View contentView, Context context, ArrayList<GradeItem> gradeList,
							 ArrayList<SubjectItem> subjectList, int index, int subjectindex) {
		super(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.context = context;
		this.anchorView = contentView;

		confirmButton = (Button) contentView.findViewById(R.id.subject_grade_confirm_btn);

		gradeGrid = (NoScrollGirdView) contentView.findViewById(R.id.grade_grid_view);
		subjectGrid = (NoScrollGirdView) contentView.findViewById(R.id.subject_grid_view);

		subjectAdapter = new OptionListAdapter(this.context);
		gradeAdapter = new GradeAdapter(this.context);
		subjectAdapter.addSubjects(subjectList);
		gradeAdapter.setData(gradeList);

		// The initial selection comes from the caller's indices; the id, name and index fields
		// stay null or 0 until the user taps an item.
		subjectAdapter.setSelectedPosition(subjectindex);
		gradeAdapter.setSelectedPosition(index);

		gradeGrid.setAdapter(gradeAdapter);
		subjectGrid.setAdapter(subjectAdapter);

		gradeGrid.setOnItemClickListener(this);
		subjectGrid.setOnItemClickListener(this);
		confirmButton.setOnClickListener(this);

		this.contentView = contentView.findViewById(R.id.grade_subject_container);

		//设置窗口外部的触摸事件
		((ScrollView) contentView).setOnTouchListener(new BottomTouchListener(this));
	}

	public void setOnSelectListener(FilterSelectListener itemSelectListener) {
		this.selectListener = itemSelectListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both grids share this handler, so the parent grid's id picks the branch; clicks from any
		// other parent are ignored.
		switch (parent.getId()) {
			case R.id.subject_grid_view:
				subjectAdapter.setSelectedPosition(position);
				subjectId = subjectAdapter.subjects.get(position).subjectId;
				subjectName = subjectAdapter.subjects.get(position).name;
				subjectIndex = position;
				subjectAdapter.notifyDataSetChanged();

				if (selectListener != null) {
					selectListener.onSubjectSelected(subjectName, position, subjectId);
				}
				break;

			case R.id.grade_grid_view:
				gradeAdapter.setSelectedPosition(position);
				gradeId = gradeAdapter.items.get(position)._id;
				gradeName = gradeAdapter.items.get(position).name;
				gradeIndex = position;
				gradeAdapter.notifyDataSetChanged();

				if (selectListener != null) {
					selectListener.onGradeSelected(gradeName, position, gradeId);
				}
				break;

		}
	}


	@Override
	public void onClick(View v) {
		// Confirm carries no selection data, so a listener has only what earlier onSubjectSelected
		// and onGradeSelected calls gave it.
		if (selectListener != null) {
			selectListener.onConfirmClick();
		}
	}

	public void showEmptyState() {
		anchorView.findViewById(R.id.gradeLabelTextView).setVisibility(View.GONE);
		anchorView.findViewById(R.id.grade_grid_view).setVisibility(View.GONE);
		anchorView.findViewById(R.id.subjectLaobelTextView).setVisibility(View.GONE);
		anchorView.findViewById(R.id.grade_subject_nomore).setVisibility(View.VISIBLE);
	}

}
