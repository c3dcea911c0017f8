/*
 * Receives one string result; FriendSupportPresenter passes it the stored user id.
 */
package com.calsazo.education.util;

public interface StringResultCallback {
	public void onResult(String content);
}
