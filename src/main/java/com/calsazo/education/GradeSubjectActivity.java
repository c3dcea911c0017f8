/*
 * Builds a filter screen with a grade grid and a subject grid, both read from the "grade_subject"
 * SharedPreferences, where each list is stored as a count key plus indexed id and name keys. Each
 * list starts with an id-"0" entry ahead of the stored items. The saved grade and subject
 * positions and the saved answer state restore the selection and highlight one of three status
 * controls. Click handling goes to separate listener classes that receive this activity and work
 * on its package-visible fields, such as the adapters, the selected ids and answerState.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.GradeAdapter;
import com.calsazo.education.adapter.OptionListAdapter;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.SubjectItem;
import com.calsazo.education.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GradeSubjectActivity extends BaseFragmentActivity {
	private GridView gradeGridView;
	GridView subjectGridView;
	GradeAdapter gradeAdapter;
	OptionListAdapter subjectAdapter;
	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	ArrayList<SubjectItem> subjectList;
	ArrayList<SubjectItem> shortSubjectList;
	List<Map<String, Object>> gradeSubjectMaps = new ArrayList<Map<String, Object>>();

	Button gradeButton;
	Button subjectButton;
	TextView gradeText;
	TextView subjectText;
	LinearLayout answerLayout;


	private Button confirmButton;

	double weight = 0.0;

	/**
	 * Ids of the current selection, set at the end of onCreate from the restored positions; "0"
	 * stands for the leading entry of each list.
	 */
	String selectedGradeId = "";
	String selectedSubjectId = "";
	/**
	 * Status filter kept as a string: "0", "1" and "2" highlight gradeButton, subjectButton and
	 * answerLayout respectively; it is read from prefs with "0" as default.
	 */
	String answerState = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grade_subject);
		gradeGridView = (GridView) findViewById(R.id.gridview_grade);
		subjectGridView = (GridView) findViewById(R.id.gridview_subject);
		prefs = getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		gradeButton = (Button) findViewById(R.id.grade_reply_status_all);
		subjectButton = (Button) findViewById(R.id.grade_reply_status_answered);
		answerLayout = (LinearLayout) findViewById(R.id.status_layout_unanswered);

		confirmButton = (Button) findViewById(R.id.bt_filter_confirm);
		gradeText = (TextView) findViewById(R.id.grade_reply_unanswered);
		subjectText = (TextView) findViewById(R.id.subject_reply_unanswered);

		gradeAdapter = new GradeAdapter(this);

		ArrayList<GradeItem> gradeList = new ArrayList<GradeItem>();
		GradeItem gradeAll = new GradeItem();
		gradeAll._id = "0";
		gradeAll.name = "全部";
		gradeList.add(gradeAll);

		// Stored grades sit at keys gradeItem_id0 / gradeItem_name0 up to index grade_count - 1;
		// with no grade_count saved, the grid holds only the leading entry.
		final int gradeFinalCount = prefs.getInt("grade_count", 0);
		for (int i = 0; i < gradeFinalCount; i++) {
			GradeItem gradeItem = new GradeItem();
			gradeItem._id = prefs.getString("gradeItem_id" + i, "");
			gradeItem.name = prefs.getString("gradeItem_name" + i, "");
			gradeList.add(gradeItem);
		}
		gradeAdapter.setData(gradeList);

		subjectAdapter = new OptionListAdapter(this);

		SubjectItem subjectItem = new SubjectItem();
		subjectItem.subjectId = "0";
		subjectItem.name = "全部";

		subjectList = new ArrayList<SubjectItem>();
		shortSubjectList = new ArrayList<SubjectItem>();
		subjectList.add(subjectItem);

		// Subjects are read the same way from subject_id<i> / subject_name<i>, with
		// subject_name_count giving how many there are.
		final int SUbjectFinalCount = prefs.getInt("subject_name_count", 0);
		for (int i = 0; i < SUbjectFinalCount; i++) {
			SubjectItem SUbjectItem = new SubjectItem();
			SUbjectItem.subjectId = prefs.getString("subject_id" + i, "");
			SUbjectItem.name = prefs.getString("subject_name" + i, "");
			subjectList.add(SUbjectItem);
		}
		// shortSubjectList takes the first four subjects, which are the leading entry plus three
		// stored ones, but only when subjectList has at least four; otherwise it stays empty. For
		// example, with 2 stored subjects the size is 3 and nothing is copied.
		for (int j = 0; j < 4; j++) {
			if (subjectList.size()>=4) {
				shortSubjectList.add(subjectList.get(j));

			}
		}
		// Both positions are used directly as indexes into the adapters' lists further down, so
		// they must be within the sizes of the lists built above.
		int gradePosition = prefs.getInt("gradePosition2", 0);
		int subjectPosition = prefs.getInt("subjectPosition2", 0);
		answerState = prefs.getString("answerState", "0");
		Logger.logError(answerState, "默认的选择" + gradePosition + "       " + subjectPosition);

		gradeGridView.setAdapter(gradeAdapter);
		// A saved grade position of 1, the first stored grade, gives the subject grid only the
		// short list; any other position gives it every subject.
		if (gradePosition==1) {
			subjectAdapter.addSubjects(shortSubjectList);
			subjectGridView.setAdapter(subjectAdapter);

		}else {
			subjectAdapter.addSubjects(subjectList);
			subjectGridView.setAdapter(subjectAdapter);

		}		
		gradeGridView.setOnItemClickListener(new GradeListItemClickListener(this));
		subjectGridView.setOnItemClickListener(new SubjectListItemClickListener(this));
		gradeButton.setOnClickListener(new ReplyStatusAllClickListener(this));
		subjectButton.setOnClickListener(new ReplyStatusAnsweredClickListener(this));
		answerLayout.setOnClickListener(new ReplyStatusUnansweredClickListener(this));
		confirmButton.setOnClickListener(new FilterConfirmClickListener(this));
		
		// The ids are read back from the adapters' own lists, so they match whatever list each
		// grid was given. subjectPosition therefore indexes the short list when gradePosition is
		// 1.
		gradeAdapter.setSelectedPosition(gradePosition);
		subjectAdapter.setSelectedPosition(subjectPosition);

		selectedGradeId = gradeAdapter.items.get(gradePosition)._id;
		selectedSubjectId = subjectAdapter.subjects.get(subjectPosition).subjectId;
		
		// At most one of the three blocks runs; a value other than "0", "1" or "2" leaves all
		// three controls unstyled.
		if (answerState.equals("0")) {
			gradeButton.setBackgroundResource(R.drawable.btn_bg_blue_nor);
			gradeButton.setTextColor(Color.WHITE);
		}
		
		if (answerState.equals("1")) {
			subjectButton.setBackgroundResource(R.drawable.btn_bg_blue_nor);
			subjectButton.setTextColor(Color.WHITE);
		}
		
		if (answerState.equals("2")) {
			answerLayout.setBackgroundResource(R.drawable.btn_bg_blue_nor);
			gradeText.setTextColor(Color.WHITE);
			subjectText.setTextColor(Color.WHITE);

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	public void onLeftClicked() {
	}

	/**
	 * The right title button, drawn with the close icon, just closes this screen.
	 */
	@Override
	public void onRightClicked() {
		finish();

	}

	@Override
	public boolean isBackBtnShow() {
		return false;
	}

	@Override
	public int leftBtnRes() {
		return 0;
	}

	@Override
	public int rightBtnRes() {
		return R.drawable.icon_close;
	}

	@Override
	public int rightBtnClickRes() {
		return R.drawable.icon_close_press;
	}

	@Override
	public int titleRes() {
		return R.string.ls_answer_status;
	}

}
