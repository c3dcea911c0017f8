/*
 * Button callbacks for ConfirmDialog.
 */
package com.evmera.util;

public interface DialogListener {
	/*left*/
	void onNegative();

	/*right*/
	void onPositive();
	
}
