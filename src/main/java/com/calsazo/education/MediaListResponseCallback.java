/*
 * Applies one page of a media-list reply to RequestTeacherChoiceActivity. On success it clears the
 * loading flag, creates or fills the MediaListAdapter (page 1 replaces the rows, later pages
 * append) and advances pageIndex; on failure it only clears the flag and calls refreshList.n().
 */
package com.calsazo.education;

import com.calsazo.education.adapter.MediaListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.QuestionMoreMediasResult;

/**
 *名师列表的加载结果回调
 */
final class MediaListResponseCallback implements ApiListener {

    final RequestTeacherChoiceActivity activity;
    /**
     * Page this callback was created for; page 1 replaces the list instead of extending it.
     */
    final int page;

    MediaListResponseCallback(RequestTeacherChoiceActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onSuccess(Object response) {
        // loading is cleared first, so a new load can start even when the reply turns out empty.
        activity.loading = false;
        activity.refreshList.n();
        // Replies of any other type leave the list and pageIndex unchanged.
        if (response instanceof QuestionMoreMediasResult) {
            activity.refreshList.n();
            QuestionMoreMediasResult result = (QuestionMoreMediasResult) response;
            // An empty or missing audio list ends here: on page 1 an existing adapter is emptied,
            // on later pages the shown rows stay, and pageIndex is not advanced.
            if (result.result == null || result.result.audios == null
                    || result.result.audios.size() == 0) {
                if (page == 1 && activity.mediaAdapter != null) {
                    activity.mediaAdapter.getMediaList().clear();
                    activity.mediaAdapter.notifyDataSetChanged();
                }
                return;
            }

            // The total-count label is updated only for page 1.
            if (result.result != null && page == 1)
                activity.countText.setText(activity.getResources().getString(R.string.text_upload_success_count, result.result.total));

            // The first non-empty reply creates the adapter and wires it and the item-click
            // listener into refreshList; later replies reuse it.
            if (activity.mediaAdapter == null) {
                activity.mediaAdapter = new MediaListAdapter(activity.context, result.result.audios);
                activity.refreshList.a(activity.mediaAdapter);
                activity.refreshList.a(new MediaItemClickListener2(activity));
            } else {
                if (page == 1) {
                    activity.mediaAdapter.getMediaList().clear();
                }
                activity.mediaAdapter.getMediaList().addAll(result.result.audios);
            }
            activity.mediaAdapter.notifyDataSetChanged();
            // pageIndex advances only after a non-empty page, for example from 1 to 2 once the
            // first page arrives.
            activity.pageIndex++;
        }
    }

    @Override
    public final void onFailure(Object response) {
        activity.refreshList.n();
        activity.loading = false;
    }

}
