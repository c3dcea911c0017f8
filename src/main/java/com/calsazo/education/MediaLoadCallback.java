/*
 * Stores one page's media data at that page's index in the activity's list, then pushes the data
 * into the matching answer fragment. Results are dropped when the activity is missing or
 * finishing. Failures do nothing.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AnswerFragment;
import com.calsazo.education.model.MediaV2DataModel;

final class MediaLoadCallback implements ApiListener {
    final QuestionDetailActivity owner;
    /**
     * Page index, used both for the list slot and to find the fragment.
     */
    final int position;

    MediaLoadCallback(QuestionDetailActivity activity, int position) {
        this.owner = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.owner.activity != null) {
            if (this.owner.activity.isFinishing()) {
                return;
            }
            MediaV2DataModel model = (MediaV2DataModel) result;
            // set replaces an existing entry, so the list must already hold at least position + 1
            // items.
            this.owner.mediaModels.set(this.position, model);
            QuestionDetailActivity target = this.owner;
            // Uses the current fragment when no pager adapter exists.
            AnswerFragment fragment = target.pagerAdapter != null ? target.pagerAdapter.getFragmentAt(this.position) : target.currentFragment;
            fragment.setMedia(this.position, model);
        }

    }

    @Override
    public final void onFailure(Object error) {
    }
}
