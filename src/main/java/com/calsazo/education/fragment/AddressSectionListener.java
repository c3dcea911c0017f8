/*
 * Scrolls the fragment's list to the first row of the section for a picked letter, found from the
 * letter's first character. A position of -1 leaves the list unmoved, and an empty letter string
 * makes charAt(0) throw.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.contacts.OnLetterSelectedListener;

final class AddressSectionListener implements OnLetterSelectedListener {
  final MyAddressListFragment fragment;

  AddressSectionListener(MyAddressListFragment f) {fragment = f;}

  public void onLetterSelected(String letter) {
    int position = fragment.adapter.getPositionForSection(letter.charAt(0));
    if(position != -1) {
      fragment.listView.setSelection(position);
    }
  }
}
