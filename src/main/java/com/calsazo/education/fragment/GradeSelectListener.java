package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

/**
 * Sort picker of the teacher list: closes the popup, keeps the chosen order and reloads page 1
 * of the list with it and the current grade/subject filter.
 */
final class GradeSelectListener implements AdapterView.OnItemClickListener {
    final ExtendedTeacherFragment fragment;
    final ArrayList<GradeItem> options;

    GradeSelectListener(ExtendedTeacherFragment fragment, ArrayList<GradeItem> options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.gradePopup != null) {
            fragment.gradePopup.dismiss();
        }
        // position is used as an index into options, so the popup's rows must match that list one
        // to one.
        GradeItem option = options.get(position);
        fragment.sortType = option._id;
        fragment.sortName = option.name;
        fragment.gradeText.setText(option.name);
        // The choice is stored and shown even without a teacher list; only the reload is skipped.
        if (fragment.teacherFragment == null) {
            return;
        }
        TeacherApi teacherApi = new TeacherApi(fragment.getActivity());
        teacherApi.setListener(fragment.teacherFragment);
        // The list is emptied before page 1 is asked for, so rows in the new order do not mix with
        // the old ones.
        fragment.teacherFragment.resetList();
        teacherApi.getTeacherList(true, fragment.subjectId, fragment.gradeId, fragment.sortType, 1);
        if (fragment.teacherType == 3) {
            fragment.teacherFragment.onFilterChanged();
        }
    }
}
