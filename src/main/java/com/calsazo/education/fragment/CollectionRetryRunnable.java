/*
 * Posted 100 ms after a pull-down refresh finds no network; it calls n() on the collection list
 * view.
 */
package com.calsazo.education.fragment;

final class CollectionRetryRunnable implements Runnable {
  final MyCollectionRefreshListener parent;

  CollectionRetryRunnable(MyCollectionRefreshListener mrl) {parent = mrl;}

  @Override
  public final void run() {
    this.parent.fragment.listView.n();
  }
}
