/*
 * Callback receiving the zero-based position of the row tapped in SelectionDialog.
 */
package com.calsazo.education.widget;

public interface SelectionListener {

	void onItemSelected(int index);
}
