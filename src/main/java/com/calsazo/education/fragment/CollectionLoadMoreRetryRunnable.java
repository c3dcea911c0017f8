/*
 * Posted 100 ms after a load-more pull finds no network; it calls n() on the collection list view.
 */
package com.calsazo.education.fragment;

final class CollectionLoadMoreRetryRunnable implements Runnable {
  final MyCollectionRefreshListener parent;

  CollectionLoadMoreRetryRunnable(MyCollectionRefreshListener mrl) {
    parent = mrl;
  }

  @Override
  public final void run() {
    this.parent.fragment.listView.n();
  }
}
