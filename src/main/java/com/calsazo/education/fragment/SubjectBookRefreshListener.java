/*
 * Handles both pull directions on the subject book list. Without a network, each shows a toast,
 * posts a retry runnable for 100 ms later and sets the empty view to MODE_SOCIAL. With one, a()
 * calls access$2700 and access$2800 before loadBooks, while b() adds access$2800 only when the
 * adapter is missing or empty. A running load makes either direction return without a request.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;

final class SubjectBookRefreshListener implements m {
  final MySubjectBookFragement fragment;

  SubjectBookRefreshListener(MySubjectBookFragement f) { fragment = f; }

  public final void a() {
    if(!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
      Toast.makeText(fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
      fragment.listView.postDelayed(new SubjectBookRetryRunnable(this), 100);
      fragment.emptyView.onResult(EmptyView.MODE_SOCIAL);
      return;
    }
    if(fragment.isLoading) {
      return;
    } else {
      MySubjectBookFragement.access$2700(fragment);
      MySubjectBookFragement.access$2800(fragment);
      fragment.loadBooks(Boolean.valueOf(false), fragment.subjectId);
    }
  }

  public final void b() {
    if(!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
      Toast.makeText(fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
      fragment.listView.postDelayed(new SubjectBookLoadMoreRetryRunnable(this), 100);
      fragment.emptyView.onResult(EmptyView.MODE_SOCIAL);
      return;
    }
    // The same branches as SubjectBookLoadMoreListener.a(), which has no toast or retry runnable.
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
