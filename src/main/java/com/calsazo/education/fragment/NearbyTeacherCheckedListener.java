/*
 * Copies the checkbox state into the fragment's isFiltered flag before calling refresh, so the
 * refresh sees the new value; each toggle triggers one refresh.
 */
package com.calsazo.education.fragment;

import android.widget.CompoundButton;

final class NearbyTeacherCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final NearbyTeacherFragment fragment;

  NearbyTeacherCheckedListener(NearbyTeacherFragment f) { fragment = f; }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    fragment.isFiltered = isChecked;
    fragment.refresh();
  }
}
