/*
 * Lets a caller be told when work starts and when it ends with a result string and an int status,
 * each call given a Context.
 */
package com.calsazo.education;

import android.content.Context;

public interface StatusCallback {

	void notifyStart(Context context);
	
	void notifyResult(Context context, String result, int status);
}
