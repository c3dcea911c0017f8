package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.R;

/**
 * Opens the exercise list of the tapped subject in the current grade. The grid holds only icons,
 * so the subject is found from the icon: ICONS is in subject id order (index = subject_id - 1),
 * the same order the fragment uses to pick them.
 */
final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    private static final int[] ICONS = {
            R.drawable.icon_cn,
            R.drawable.icon_en,
            R.drawable.icon_fw,
            R.drawable.icon_hx,
            R.drawable.icon_ls,
            R.drawable.icon_math,
            R.drawable.icon_sw,
            R.drawable.icon_wl,
            R.drawable.icon_zz
    };

    final ExerciseSubjectFragment fragment;

    SubjectItemClickListener(ExerciseSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the icons as the grid shows them, which can be fewer than ICONS.
        int icon = (Integer) fragment.subjectIconList.get(position);
        String[] names = fragment.getResources().getStringArray(R.array.exercise_subject_names);
        // The icon's index gives both the name and the id. For example, icon_en at index 1 gives
        // names[1] and subject id 2. exercise_subject_names must keep ICONS' order. An icon not in
        // ICONS makes the tap do nothing.
        for (int k = 0; k < ICONS.length; k++) {
            if (ICONS[k] == icon) {
                fragment.openSubjectList(names[k], k + 1, fragment.selectedGrade, fragment.selectedGradeId);
                return;
            }
        }
    }
}
