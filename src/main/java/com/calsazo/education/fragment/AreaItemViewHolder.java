/*
 * Holds the label and check-mark views of one area row, stored in the row's tag so recycled rows
 * skip findViewById.
 */
package com.calsazo.education.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class AreaItemViewHolder {
  TextView label;
  ImageView check;
  final NewAreasFragment fragment;

  private AreaItemViewHolder(NewAreasFragment f) {fragment = f;}

  AreaItemViewHolder(NewAreasFragment f, byte b) {this(f);}
}
