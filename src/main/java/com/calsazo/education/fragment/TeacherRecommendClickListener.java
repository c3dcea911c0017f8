/*
 * Every click, whichever view it comes from, opens the teacher recommendation screen through
 * RecommendTeacherActivity.start with the fragment's context.
 */
package com.calsazo.education.fragment;

import android.view.View;

import com.calsazo.education.RecommendTeacherActivity;

final class TeacherRecommendClickListener implements View.OnClickListener {
  final MyTeacherFragment fragment;

  TeacherRecommendClickListener(MyTeacherFragment f) { fragment = f; }

  public final void onClick(View view) { RecommendTeacherActivity.start(fragment.context); }
}
