/*
 * Posted 100 ms after a load-more pull finds no network; it calls n() on the subject book list
 * view.
 */
package com.calsazo.education.fragment;

final class SubjectBookLoadMoreRetryRunnable implements Runnable {
  final SubjectBookRefreshListener parent;

  SubjectBookLoadMoreRetryRunnable(SubjectBookRefreshListener l) {parent = l;}

  public final void run() {
    parent.fragment.listView.n();
  }
}
