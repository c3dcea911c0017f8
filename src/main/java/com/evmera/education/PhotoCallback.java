/*
 * Callback for a saved photo's file path, an error message, or cancellation.
 */
package com.evmera.education;

public interface PhotoCallback {
	public void onSaved(String filePath);

	public void onError(String message);

	public void onCancel();
}
