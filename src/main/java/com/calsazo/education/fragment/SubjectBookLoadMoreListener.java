/*
 * Loads more subject books when a() is called, after a network check. With no network it sets the
 * empty view to MODE_SOCIAL and stops. Otherwise, unless a load is running, it calls access$2700
 * and then loadBooks, calling access$2800 between them when the adapter is missing or empty.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.j;
import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;

final class SubjectBookLoadMoreListener implements j {
  final MySubjectBookFragement fragment;

  SubjectBookLoadMoreListener(MySubjectBookFragement f) {fragment = f;}

  public final void a() {
    if(!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
      fragment.emptyView.onResult(EmptyView.MODE_SOCIAL);
      return;
    }
    if(fragment.adapter == null || fragment.adapter.getCount() == 0) {
      if(fragment.isLoading) return;
      MySubjectBookFragement.access$2700(fragment);
      MySubjectBookFragement.access$2800(fragment);
      fragment.loadBooks(Boolean.valueOf(false), fragment.subjectId);
    } else {
      if(fragment.isLoading) return;
      MySubjectBookFragement.access$2700(fragment);
      fragment.loadBooks(Boolean.valueOf(false), fragment.subjectId);
    }
  }
}
