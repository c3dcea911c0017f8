package com.calsazo.education.widget;

/**
 * This listener is invoked by the {@link ConfirmDialog}
 * to get user's selection of cancelation and confirmation
 */
public interface ConfirmListener {
	/**
	 * Only the two-button style can raise onCancel.
	 */
	void onCancel();

	void onConfirm();
}
