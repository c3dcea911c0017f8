package com.calsazo.education.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

/**
 * 年级选择对话框: one row per grade, the current grade checked. A tap reports the grade to the
 * listener, confirm calls onConfirm and closes, cancel only closes.
 */
public final class GradePickerDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
	String title;
	/**
	 * Row checked when the dialog opens; -1 checks none.
	 */
	int selectedIndex;
	String cancelText;
	String confirmText;
	ArrayList<GradeItem> grades;
	OnGradeSelectListener listener;

	public GradePickerDialog(Context context, String title, int selectedIndex, String cancelText, String confirmText,
			ArrayList<GradeItem> grades, OnGradeSelectListener listener) {
		super(context, R.style.class_dialog);
		this.title = title;
		this.selectedIndex = selectedIndex;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
		this.grades = grades;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grade_dialog_view);

		((TextView) findViewById(R.id.grade_dialog_title)).setText(title);
		// Rows show the names in list order, so a row position is also the index into grades.
		String[] names = new String[grades.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = grades.get(i).name;
		}
		ListView gradeList = (ListView) findViewById(R.id.grade_dialog_list);
		gradeList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
		// The tapped row stays checked until another is tapped. A tap neither closes the dialog
		// nor confirms.
		gradeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// A negative index leaves every row unchecked.
		if (selectedIndex >= 0) {
			gradeList.setItemChecked(selectedIndex, true);
		}
		gradeList.setOnItemClickListener(this);

		Button cancelButton = (Button) findViewById(R.id.grade_dialog_cancel);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(this);
		Button confirmButton = (Button) findViewById(R.id.grade_dialog_confirm);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GradeItem grade = grades.get(position);
		// grade._id must be a numeric string, or parseInt throws NumberFormatException. The
		// listener must not be null.
		listener.onGradeSelected(Integer.parseInt(grade._id), grade.name, position);
	}

	@Override
	public void onClick(View view) {
		// Confirm is reported before the dialog closes. Cancel only closes.
		if (view.getId() == R.id.grade_dialog_confirm) {
			listener.onConfirm();
		}
		dismiss();
	}
}
