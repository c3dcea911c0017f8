/*
 * Posted 100 ms after a refresh pull finds no network; it calls n() on the book list view.
 */
package com.calsazo.education.fragment;

final class SubjectBookRetryRunnable implements Runnable {
  final SubjectBookRefreshListener parent;

  SubjectBookRetryRunnable(SubjectBookRefreshListener l) {parent = l;}

  public final void run() {
    parent.fragment.listView.n();
  }
}
