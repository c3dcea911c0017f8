/*
 * Its only action, a(), writes a debug log entry tagged circlefragment; it loads nothing and
 * changes no fragment state.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.j;
import com.calsazo.education.util.Logger;

final class MessageLastItemListener implements j {
  final MessageListFragment fragment;

  MessageLastItemListener(MessageListFragment f) { fragment = f; }

  public final void a() { Logger.logDebug("circlefragment", "onLastitemVisible"); }
}
