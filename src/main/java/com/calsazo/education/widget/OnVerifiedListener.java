package com.calsazo.education.widget;

/**
 * This callback will be invoked by {@link VerifyCodeDialog} after
 * verify user's identity.
 */
public interface OnVerifiedListener {
	/**
	 * Called by {@link VerifyCodeDialog} after user has provided
	 * valid verify code.
	 */
	void onVerified();
}
