/*
 * Adapts the JS bridge debug interface to the app Logger, passing each level's tag and message
 * unchanged to the matching Logger method.
 */
package com.calsazo.util;

import com.github.lzyzsd.jsbridge.IDebug;
import com.calsazo.education.util.Logger;

public final class LogDebugAdapter implements IDebug {

	@Override
	public final void e(String tag, String msg) {
		Logger.logError(tag, msg);
	}

	@Override
	public final void w(String tag, String msg) {
		Logger.logWarning(tag, msg);
	}

	@Override
	public final void i(String tag, String msg) {
		Logger.logInfo(tag, msg);
	}

	@Override
	public final void d(String tag, String msg) {
		Logger.logDebug(tag, msg);
	}

	@Override
	public final void v(String tag, String msg) {
		Logger.logVerbose(tag, msg);
	}
}
