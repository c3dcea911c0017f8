/*
 * Implements Logger by passing the tag and message to Android's Log at debug or info level and
 * returning that call's result.
 */
package com.calsazo.education.util.photoview.log;

import android.util.Log;

public final class DefaultLogger implements Logger {
  @Override
  public final int debug(final String tag, final String string) {
    return Log.d(tag, string);
  }

  @Override
  public final int info(final String tag, final String string) {
    return Log.i(tag, string);
  }
}
