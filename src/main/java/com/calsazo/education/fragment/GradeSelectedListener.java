/*
 * Holds the grade the user picks in the fragment and, on confirm, sends it to the account API,
 * shows it in the grade text and clears the three stored recommendation settings. onGradeSelected
 * only records the choice, so onConfirm does nothing until a non-empty grade text has been picked.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.widget.OnGradeSelectListener;
import com.loopj.android.http.RequestParams;

final class GradeSelectedListener implements OnGradeSelectListener {
  final PersonalDetailFragment fragment;

  GradeSelectedListener(PersonalDetailFragment f) {fragment = f;}

  @Override
  public final void onGradeSelected(int selectedIndex, String mGgradeTxt, int index) {
    fragment.tempText = mGgradeTxt;
    fragment.lastIndex = selectedIndex;
    fragment.gradeIndex = index;
  }

  @Override
  public final void onConfirm() {
    if(fragment.tempText != null && !fragment.tempText.isEmpty()) {
      RequestParams params = new RequestParams();
      params.put("edu_grade", fragment.tempText);
      // The server gets selectedIndex, kept in lastIndex, as the grade id; the third callback
      // argument only goes into gradeIndex.
      params.put("edu_grade_id", fragment.lastIndex);
      AccountApi api = new AccountApi(fragment.getActivity());
      api.setListener(new InitDataCallback(fragment));
      api.updatePersonalInfo(params);
      fragment.gradeText.setText(fragment.tempText);
      AppPreferences.setRecommendKnowledgeSetting(fragment.getActivity(), "");
      AppPreferences.setRecommendSubjectSetting(fragment.getActivity(), "");
      AppPreferences.setRecommendGradeSetting(fragment.getActivity(), "");
    }
  }
}
