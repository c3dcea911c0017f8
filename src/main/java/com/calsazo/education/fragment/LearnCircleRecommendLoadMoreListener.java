/*
 * Its a() requests the recommendation page at the fragment's current pageNumber, 10 per page,
 * filtered by its grade, subject and knowledge ids, and leaves pageNumber unchanged.
 */
package com.calsazo.education.fragment;

import com.handmark.pulltorefresh.library.j;

final class LearnCircleRecommendLoadMoreListener implements j {
  final LearnCircleRecommemndFragment fragment;

  LearnCircleRecommendLoadMoreListener(LearnCircleRecommemndFragment lcf) {fragment = lcf;}

  @Override
  public final void a() {
    fragment.requestRecommend(fragment.pageNumber + "", "10", fragment.gradeId, fragment.subjectId, fragment.knowledgeId);
  }
}
