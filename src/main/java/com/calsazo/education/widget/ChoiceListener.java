/*
 * Receives the zero-based row index chosen in a ChoiceDialog.
 */
package com.calsazo.education.widget;

public abstract interface ChoiceListener {
	public abstract void onItemPicked(int position);
}
