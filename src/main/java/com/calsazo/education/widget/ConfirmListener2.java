/*
 * Callback that a confirmation dialog calls when its confirming button is clicked.
 */
package com.calsazo.education.widget;

public interface ConfirmListener2 {
	public void onConfirm();
}
