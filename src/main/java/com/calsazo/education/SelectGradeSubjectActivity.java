/*
 * Shows a grid of grades and a grid of subjects, both rebuilt from the "grade_subject"
 * SharedPreferences, where each list is stored as a count key plus indexed id and name keys. The
 * grade selection comes from the stored "gradePosition". When no position is stored, it is
 * inferred from the user's profile grade string and the confirm button is greyed out. The grade
 * position decides the subject list: position 0 shows only the first three cached subjects, and
 * any other position, including -1, shows all of them. Click handling for both grids and the
 * confirm button is delegated to listener classes that receive this activity.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.callback.PayCallback;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.Logger;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.SubjectItem;
import com.calsazo.education.model.UserInfo;

import java.util.ArrayList;

/**
 * 年级和学科选择
 *
 */
public class SelectGradeSubjectActivity extends BaseFragmentActivity implements PayCallback {

    Context context = this;
    /**
     * Id of the grade at the restored selection. It is set in onCreate only when the position
     * falls inside the adapter's items, and stays null otherwise.
     */
    String gradeId = null;
    String subjectId = null;
    // 选中的年级
    int selectedPosition = -1;

    com.calsazo.education.adapter.GradeAdapter gradeAdapter;
    com.calsazo.education.adapter.OptionListAdapter subjectAdapter;
    private GridView gradeGridView;
    SharedPreferences gradeSubjectPrefs;
    SharedPreferences.Editor prefsEditor;
    GridView subjectGridView;
    ArrayList<SubjectItem> subjects;
    /**
     * The first three entries of subjects, or empty when fewer than three subjects are cached.
     */
    ArrayList<SubjectItem> topSubjects;
    /**
     * Grid index of the selected grade; -1 means no grade is selected.
     */
    private int gradePosition;
    Button confirmButton;

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onFailure(Object obj) {
    }

    @Override
    public boolean isBackBtnShow() {
        return true;
    }

    @Override
    public int leftBtnRes() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_selectgrade);

        // 年级和学科的缓存
        gradeSubjectPrefs = getSharedPreferences("grade_subject",
                Context.MODE_PRIVATE);
        // The editor is opened once here and held in a field; onCreate itself commits nothing
        // through it.
        prefsEditor = gradeSubjectPrefs.edit();
        // 上次点击的关系
        gradePosition = gradeSubjectPrefs.getInt("gradePosition", -1);

        //年级
        gradeGridView = (GridView) this.findViewById(R.id.select_grade_grid);

        subjectGridView = (GridView) this
                .findViewById(R.id.subject_button_grid);

        confirmButton = (Button) this
                .findViewById(R.id.subject_confirm_button);
        confirmButton.setOnClickListener(new SelectGradeConfirmClickListener(this));

        gradeAdapter = new com.calsazo.education.adapter.GradeAdapter(this);

        ArrayList<GradeItem> gradeItems = new ArrayList<GradeItem>();
        // Grades are rebuilt from "grade_count" and the keys "gradeItem_id<i>" and
        // "gradeItem_name<i>". A missing count gives an empty grid, and a missing indexed key
        // yields an empty string rather than null.
        for (int i = 0; i < gradeSubjectPrefs.getInt("grade_count", 0); i++) {
            GradeItem item = new GradeItem();
            item._id = gradeSubjectPrefs.getString("gradeItem_id" + i, "");
            item.name = gradeSubjectPrefs.getString("gradeItem_name" + i, "");
            gradeItems.add(item);
        }
        gradeAdapter.setData(gradeItems);

        gradeGridView.setAdapter(gradeAdapter);
        gradeGridView.setOnItemClickListener(new SelectGradeItemClickListener(this));

        //缓存中取出科目
        subjects = new ArrayList<SubjectItem>();
        topSubjects = new ArrayList<SubjectItem>();
        // Subjects are rebuilt the same way from "subject_name_count", "subject_id<i>" and
        // "subject_name<i>".
        for (int i = 0; i < gradeSubjectPrefs.getInt("subject_name_count", 0); i++) {
            SubjectItem item = new SubjectItem();
            item.subjectId = gradeSubjectPrefs.getString("subject_id" + i, "");
            item.name = gradeSubjectPrefs.getString("subject_name" + i, "");
            subjects.add(item);
        }
        //小学
        for (int i = 0; i < 3; i++) {
            // The size check runs before any get. With 2 cached subjects the loop stops at once
            // and adds nothing, where get(2) would otherwise throw. With 5 cached subjects,
            // indexes 0 to 2 are copied.
            if (subjects.size() < 3) {
                break;
            }
            topSubjects.add(subjects.get(i));
        }

        int subjectPosition = gradeSubjectPrefs.getInt("subjectPosition", -1);

        // The profile is consulted only when no position was stored. The primary-school label maps
        // to 0, the three junior grades to 1–3 and the three senior grades to 4–6. An empty or
        // unrecognised string leaves -1. The confirm button is greyed out in this branch even when
        // a position was inferred.
        if (-1 == gradePosition) {
            String grade = "";

            UserInfo info = AppPreferences.getUser(this);
            if (info != null) {
                grade = info.getEdu_grade();
            }
            Logger.logError("============", grade);
            if (CharSequenceUtils.isEmpty(grade)) {
                gradePosition = -1;
            } else if ("小学".equals(grade)) {
                gradePosition = 0;
            } else if ("初一".equals(grade)) {
                gradePosition = 1;
            } else if ("初二".equals(grade)) {
                gradePosition = 2;
            } else if ("初三".equals(grade)) {
                gradePosition = 3;
            } else if ("高一".equals(grade)) {
                gradePosition = 4;
            } else if ("高二".equals(grade)) {
                gradePosition = 5;
            } else if ("高三".equals(grade)) {
                gradePosition = 6;
            }
            //如果没选年级，置灰
            this.confirmButton.setClickable(false);
            this.confirmButton
                    .setBackgroundResource(R.drawable.bg_btn_nonfocused);

        }

        Logger.logError("Debug", "" + gradePosition + "  " + subjectPosition);
        // The adapter also receives -1, in which case no grade is highlighted.
        gradeAdapter.setSelectedPosition(gradePosition);

        //年级ID
        if (gradePosition >= 0
                && gradeAdapter.getSelectedPosition() < gradeAdapter.items.size()) {
            // The bounds check guards against a profile-inferred position beyond the cached
            // grades: position 6 with only 4 cached grades leaves gradeId null.
            gradeId = gradeAdapter.items.get(gradeAdapter.getSelectedPosition()
                    )._id;
        }

        // 小学
        if (gradePosition == 0) {
            // Only position 0 gets the trimmed three-subject list.
            subjectAdapter = new com.calsazo.education.adapter.OptionListAdapter(this);
            subjectAdapter.addSubjects(topSubjects);
            subjectGridView.setAdapter(subjectAdapter);
            // 科目的选中状态
            subjectAdapter.setSelectedPosition(subjectPosition);
        }
        //中学
        else {
            // 科目
            subjectAdapter = new com.calsazo.education.adapter.OptionListAdapter(this);
            subjectAdapter.addSubjects(subjects);
            subjectGridView.setAdapter(subjectAdapter);
            // The stored subjectPosition is applied unchanged and indexes whichever list was
            // chosen above.
            subjectAdapter.setSelectedPosition(subjectPosition);
        }
        subjectGridView.setOnItemClickListener(new SelectSubjectItemClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClicked() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClicked() {
        // The right title button closes the screen without setting a result.
        finish();
    }

    @Override
    public int rightBtnClickRes() {
        return R.drawable.btn_title_back_click;
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.btn_title_back;
    }

    @Override
    public int titleRes() {
        return R.string.title_help_grade_subject;
    }

}
