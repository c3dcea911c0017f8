/*
 * When the collection filter popup closes, hides the shade, resets the pending grade, subject and
 * type to the current selections so unconfirmed picks are dropped, and greys the filter label and
 * arrow. A null popupWindow field skips all of it.
 */
package com.calsazo.education.fragment;

import android.widget.PopupWindow;

import com.calsazo.education.R;

final class CollectionPopupDismissListener implements PopupWindow.OnDismissListener {
  final MyCollectionFragment fragment;

  CollectionPopupDismissListener(MyCollectionFragment mf) {fragment = mf;}

  public final void onDismiss() {
    if(fragment.popupWindow == null) {
      return;
    }
    MyCollectionFragment.hideShade(fragment);
    fragment.pendingGrade = fragment.selectedGrade;
    fragment.pendingSubject = fragment.selectedSubject;
    fragment.pendingType = fragment.selectedType;
    fragment.filterText.setTextColor(fragment.getResources().getColor(R.color.text_gray));
    fragment.filterArrow.setBackgroundResource(R.drawable.arrow_gray_down);
  }
}
