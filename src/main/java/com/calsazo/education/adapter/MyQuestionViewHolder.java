/*
 * Holds the title and time text views of one question row, attached as the row's tag in
 * MyQuestionAdapter.getView.
 */
package com.calsazo.education.adapter;

import android.widget.TextView;

final class MyQuestionViewHolder {
	final MyQuestionAdapter adapter;

	MyQuestionViewHolder(MyQuestionAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;
	TextView timeView;
}
