/*
 * Posted 100 ms after a load-more pull finds no network; it calls n() on the fragment's filter
 * list.
 */
package com.calsazo.education.fragment;

final class RecommendRetryRunnable implements Runnable {
  final RecommendNetworkRefreshListener parent;

  RecommendRetryRunnable(RecommendNetworkRefreshListener listener) {parent = listener;}

  @Override
  public final void run() {
    this.parent.fragment.filterList.n();
  }
}
