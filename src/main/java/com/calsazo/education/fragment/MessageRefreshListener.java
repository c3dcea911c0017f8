/*
 * Starts a MessageLoadTask with mode 0 from a() and mode 1 from b(), writing the mode into the
 * values array first; every task gets that same array object.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.m;

final class MessageRefreshListener implements m {
  final MessageListFragment fragment;
  final Long[] values;

  MessageRefreshListener(MessageListFragment f, Long[] vs) {
    fragment = f;
    values = vs;
  }

  public final void a() {
    values[0] = 0l;
    new MessageLoadTask(this.fragment, (byte) 0).execute(values);
  }

  public final void b() {
    values[0] = 1l;
    new MessageLoadTask(this.fragment, (byte) 0).execute(values);
  }
}
