/*
 * Scrolls the school list to the first row of the letter's section, found from its first
 * character. A position of -1 leaves the list unmoved, and an empty string makes charAt(0) throw.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.contacts.OnLetterSelectedListener;

final class SchoolSectionListener implements OnLetterSelectedListener {
  final NewSchoolFragment fragment;

  SchoolSectionListener(NewSchoolFragment f) {fragment = f;}

  public void onLetterSelected(String situation) {
    int positon = fragment.adapter.getPositionForSection(situation.charAt(0));
    if(positon != -1) {
      fragment.listView.setSelection(positon);
    }
  }
}
