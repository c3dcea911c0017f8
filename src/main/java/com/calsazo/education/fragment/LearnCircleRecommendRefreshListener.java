package com.calsazo.education.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

/**
 * Pull-to-refresh listener for the recommend list; a() and b() both request with the fragment's
 * current page and filters.
 */
final class LearnCircleRecommendRefreshListener implements m<ListView> {
  final LearnCircleRecommemndFragment fragment;

  LearnCircleRecommendRefreshListener(LearnCircleRecommemndFragment f) {fragment = f;}

  @Override
  public final void a() {
    // A pull from the start reloads from the first page, as the list's own refresh does.
    fragment.pageNumber = 1;
    fragment.requestRecommend(fragment.pageNumber + "", "10", fragment.gradeId, fragment.subjectId, fragment.knowledgeId);
  }

  @Override
  public final void b() {
    // Same request as a() but without the preceding step, so the page number is used as it stands.
    fragment.requestRecommend(fragment.pageNumber + "", "10", fragment.gradeId, fragment.subjectId, fragment.knowledgeId);
  }
}
