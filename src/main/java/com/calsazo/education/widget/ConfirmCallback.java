/*
 * Runs when LocationDialog's confirm button is tapped. The dialog stays open unless the
 * implementer closes it.
 */
package com.calsazo.education.widget;

public abstract interface ConfirmCallback {
	  public abstract void onConfirm();
	}
