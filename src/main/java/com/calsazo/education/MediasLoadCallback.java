/*
 * Receives each page of media results for MoreMediasActivity. It first clears the loading flag and
 * calls n() on the list view. It then empties, replaces or extends the adapter's list according to
 * refreshMode, creating the adapter and item listener on the first data. pageIndex advances only
 * after a non-empty page.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.adapter.MediaListAdapter;
import com.calsazo.education.model.QuestionMoreMediasResult;

final class MediasLoadCallback implements ApiListener {
    final MoreMediasActivity activity;
    /**
     * A value of 1 marks the first page of a refresh, which updates the title and drops old items;
     * any other value appends.
     */
    final int refreshMode;

    MediasLoadCallback(MoreMediasActivity sourceActivity, int refreshMode) {
        this.activity = sourceActivity;
        this.refreshMode = refreshMode;
    }

    @Override
    public void onSuccess(Object response) {
        this.activity.loading = false;
        this.activity.listView.n();
        if ((response instanceof QuestionMoreMediasResult)) {
            MoreMediasActivity moreMediasActivity = this.activity;
            moreMediasActivity.listView.n();
            QuestionMoreMediasResult moreMediasResult = (QuestionMoreMediasResult) response;
            if (moreMediasResult.result == null || moreMediasResult.result.audios == null || moreMediasResult.result.audios.size() == 0) {
                // An empty page clears the list only on a refresh with an existing adapter;
                // otherwise it is ignored, and pageIndex stays put either way.
                if (this.refreshMode != 1 || this.activity.adapter == null) return;
                this.activity.adapter.getMediaList().clear();
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            String title;
            // The title shows the server's total, e.g. total 7 gives the count 7 in parentheses.
            if ((moreMediasResult.result != null) && (this.refreshMode == 1)) {
                title = "其他讲解(" + moreMediasResult.result.total + ")";
                this.activity.mTitleTv.setText(title);
            }
            // The first data creates the adapter around the returned list and passes it and a new
            // MediaItemClickListener to the list view's a overloads.
            if (this.activity.adapter == null) {
                this.activity.adapter = new MediaListAdapter(this.activity.context, moreMediasResult.result.audios);
                this.activity.listView.a(this.activity.adapter);
                this.activity.listView.a(new MediaItemClickListener(this.activity));
            } else {
                if (this.refreshMode == 1) {
                    this.activity.adapter.getMediaList().clear();
                }
                this.activity.adapter.getMediaList().addAll(moreMediasResult.result.audios);
            }
            this.activity.adapter.notifyDataSetChanged();
            // Each non-empty page adds one, so the next load asks for the following page.
            this.activity.pageIndex++;
        }
    }

    @Override
    public void onFailure(Object response) {
        // Failure only clears loading so a later request can start; the list and pageIndex are
        // unchanged.
        this.activity.listView.n();
        this.activity.loading = false;
    }
}
