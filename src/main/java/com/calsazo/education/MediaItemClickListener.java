/*
 * Handles taps on the media list in MoreMediasActivity. A logged-out user is sent to login.
 * Otherwise the tapped MediaModel's id is either loaded at once through loadMediaDetail or offered
 * in a purchase dialog, depending on canPayDirectly, and both paths end in callbacks that set the
 * result and finish the activity.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.QuestionMoreMediasResult;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

public final class MediaItemClickListener implements AdapterView.OnItemClickListener {
    final MoreMediasActivity activity;

    public MediaItemClickListener(MoreMediasActivity sourceActivity) {
        this.activity = sourceActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!AppPreferences.isLoggedIn(this.activity.context)) {
            UiUtils.gotoLoginSimpleForResult(this.activity.context, true, -1);
        } else {
            // The adapter index is position minus one, so tapping row 1 reads item 0; a
            // non-MediaModel item is ignored.
            Object item = this.activity.adapter.getItem(position - 1);
            if ((item instanceof QuestionMoreMediasResult.MediaModel)) {
                QuestionMoreMediasResult.MediaModel media = (QuestionMoreMediasResult.MediaModel) item;
                String id1 = media.id;
                int gold = media.gold;
                // The media text is kept on the activity as questionTag before either path starts.
                this.activity.questionTag = media.media_text;

                if (CommonUtils.canPayDirectly(this.activity.context)) {
                    MoreMediasActivity.loadMediaDetail(this.activity, this.activity.context, id1, new PurchaseSuccessCallback2(this));
                } else {
                    // The dialog gets gold divided by ten with integer division, e.g. 95 gold
                    // passes 9.
                    CommonUtils.showPurchaseDialog(this.activity, gold / 10, 4, new PurchaseSuccessAction2(this), id1);
                }
            }
        }
    }
}
