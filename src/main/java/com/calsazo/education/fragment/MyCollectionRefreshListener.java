/*
 * Drives collection loading for both pull directions. Without a network, each direction posts a
 * runnable 100 ms later that calls n() on the list view and loads nothing. Otherwise, when
 * isLoading is false, a() calls startLoading and resetPage and then loads at pageIndex, and b()
 * does the same when the adapter is missing or empty but otherwise skips resetPage.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class MyCollectionRefreshListener implements m {
  final MyCollectionFragment fragment;

  MyCollectionRefreshListener(MyCollectionFragment mf) {fragment = mf;}

  @Override
  public final void a() {
    if(!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
      fragment.listView.postDelayed(new CollectionRetryRunnable(this), 100);
    } else {
      if(!fragment.isLoading) {
        MyCollectionFragment.startLoading(fragment);
        MyCollectionFragment.resetPage(fragment);
        fragment.loadCollections(fragment.pageIndex);
      }
    }
  }

  @Override
  public final void b() {
    if(!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
      fragment.listView.postDelayed(new CollectionLoadMoreRetryRunnable(this), 100);
    } else {
      if(fragment.adapter == null || fragment.adapter.getCount() == 0) {
        if(!fragment.isLoading) {
          MyCollectionFragment.startLoading(fragment);
          MyCollectionFragment.resetPage(fragment);
          fragment.loadCollections(fragment.pageIndex);
        }
      } else {
        if(!fragment.isLoading) {
          MyCollectionFragment.startLoading(fragment);
          fragment.loadCollections(fragment.pageIndex);
        }
      }
    }

  }
}
