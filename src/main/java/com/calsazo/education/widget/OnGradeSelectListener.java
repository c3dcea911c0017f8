package com.calsazo.education.widget;

/**
 * Callback of {@link GradePickerDialog}: a tapped grade is reported at once, the confirm button
 * afterwards.
 */
public interface OnGradeSelectListener {
	/**
	 * @param gradeId id of the tapped grade
	 * @param gradeName its label
	 * @param index its row in the picker
	 */
	void onGradeSelected(int gradeId, String gradeName, int index);

	/**
	 * Comes only from the confirm button, just before the dialog closes. Cancel reports nothing.
	 */
	void onConfirm();
}
