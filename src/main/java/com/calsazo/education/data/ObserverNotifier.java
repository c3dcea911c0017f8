package com.calsazo.education.data;

/** Runs on the UI thread to notify the DataChangeObserver's listener of a change */
final class ObserverNotifier implements Runnable {
  /**
   * The listener is read when run executes, not when this notifier is built.
   */
  final DataChangeObserver observer;

  ObserverNotifier(DataChangeObserver observer) {
      this.observer = observer;
  }

  public final void run() {
      // listener must be set before a change arrives or this throws NullPointerException; the
      // payload is always null.
      this.observer.listener.onSuccess(null);
  }
}
