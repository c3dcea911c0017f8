/*
 * Handles pulls on the recommendation filter list: a() does nothing. Without a network, b() shows
 * a toast and posts a retry runnable 100 ms later; otherwise, when no load-more is running, it
 * calls a fragment helper and requests knowledge for the current grade, subject and page.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class RecommendNetworkRefreshListener implements m {
  final LearnCircleRecommemndFragment fragment;

  RecommendNetworkRefreshListener(LearnCircleRecommemndFragment f) {fragment = f;}

  @Override
  public final void a() {
  }

  @Override
  public final void b() {
    if(!NetworkUtils.isNetworkConnected(fragment.context)) {
      Toast.makeText(fragment.context, "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
      fragment.filterList.postDelayed(new RecommendRetryRunnable(this), 100);
      return;
    }
    if(!fragment.loadingMore) {
      LearnCircleRecommemndFragment.access$3400(fragment);
      fragment.requestKnowledge(fragment.gradeId, fragment.subjectId, fragment.pageNumber);
    }
  }
}
