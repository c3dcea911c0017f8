/*
 * Holds the row views that AreaIndexAdapter looks up once and reuses through the row's tag.
 */
package com.calsazo.education.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AreaViewHolder {
	View sectionDivider;
	RelativeLayout sectionHeader;
	TextView sectionLetter;
	TextView nameText;
	View itemDivider;
}
