/*
 * Click handler that asks the teacher recommendation adapter to refresh its list.
 */
package com.calsazo.education;

import android.view.View;

final class RecommendRefreshListener implements View.OnClickListener {
    final RecommendTeacherActivity owner;

    RecommendRefreshListener(RecommendTeacherActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        this.owner.recommendAdapter.refresh();
    }
}
