/*
 * Handles the followed-teacher count reply for the learning circle dynamics fragment. The parsed
 * count goes into a static field shared by all instances and is passed to
 * notifyFollowedTeacherCount. When the circle type is 1, a positive count shows the count header
 * and loads dynamics, while zero hides the header, clears the list and shows the
 * no-followed-teacher footer. A failed request still loads dynamics with the same arguments.
 */
package com.calsazo.education.fragment;

import android.view.View;

import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.TotalFollowedTeacherModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.TeacherFooterView;

final class LearnCircleCountCallback implements ApiListener {
  final LearnCircleDynamicFragment fragment;

  LearnCircleCountCallback(LearnCircleDynamicFragment f) {fragment = f;}

  public final void onSuccess(Object data) {
    if(data instanceof TotalFollowedTeacherModel) {
      TotalFollowedTeacherModel model = (TotalFollowedTeacherModel) data;
      if(model.result != null) {
        // A non-numeric result makes parseInt throw, and the empty catch then drops the reply
        // without loading dynamics; any exception from the view updates below is dropped the same
        // way.
        try {
          LearnCircleDynamicFragment.followedTeacherCount = Integer.parseInt(model.result);
          LearnCircleDynamicFragment.notifyFollowedTeacherCount(LearnCircleDynamicFragment.followedTeacherCount);
          // For circle types other than 1, the count is only stored and passed on and nothing is
          // loaded here.
          if(LearnCircleDynamicFragment.followedTeacherCount > 0 && 1 == fragment.circleType) {
            if(fragment.followCountLayout != null) {
              fragment.followCountLayout.setVisibility(View.VISIBLE);
            }
            fragment.followCountText.setText(fragment.getString(R.string.string_follow_teacher_count, LearnCircleDynamicFragment.followedTeacherCount));
            fragment.loadDynamics(fragment.circleType, "10", fragment.gradeFilter, fragment.subjectFilter
              , fragment.loadType);
          } else if(LearnCircleDynamicFragment.followedTeacherCount == 0 && 1 == fragment.circleType) {
            fragment.listHeader.setVisibility(View.GONE);
            fragment.refreshListView.n();
            fragment.lastTime = "";
            if(fragment.followCountLayout != null) {
              fragment.followCountLayout.setVisibility(View.GONE);
            }
            fragment.followCountText.setText(fragment.getString(R.string.string_not_follow_teacher_count));
            if(fragment.adapter != null) {
              if(fragment.adapter.getItems() != null) {
                fragment.adapter.getItems().clear();
                fragment.adapter.notifyDataSetChanged();
              }
            }
            // The footer view is built once and reused on later zero-count replies.
            if(fragment.footerView == null) {
              fragment.footerView = new TeacherFooterView<>(fragment.refreshListView, fragment.footerContainer, EmptyView.STATE_NO_FOLLOWED_TEACHER);
            }
            fragment.footerView.onResult(2);
          }
        } catch (Exception e) {
        }
      }
    }
  }

  public final void onFailure(Object data) {
    fragment.loadDynamics(fragment.circleType, "10", fragment.gradeFilter, fragment.subjectFilter
      , fragment.loadType);
  }
}
