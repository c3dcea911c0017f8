package com.calsazo.education;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.AudioBuyData;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.BuyModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

/**
 * An explanation was bought (or not): a bought one is kept as bought, the balance is read again and
 * the page shows it.
 */
final class PurchaseResultCallback implements ApiListener {
    final ResultActivity activity;
    final String audioId;

    PurchaseResultCallback(ResultActivity activity, String audioId) {
        this.activity = activity;
        this.audioId = audioId;
    }

    @Override
    public final void onSuccess(Object result) {
        // The bought explanation is recorded per user, under the id of the logged-in user.
        AudioBuyData.addAudioBuyIfAbsent(activity, AppPreferences.getUserId(activity), audioId);
        // activity.problem must be set by now; its imgUuid names the question the explanation
        // belongs to.
        ProblemDao.markAudioRead(activity, activity.problem.imgUuid);
        CommonUtils.refreshGold(activity);
        activity.refreshView();
    }

    @Override
    public final void onFailure(Object error) {
        // Only a BuyModel failure carries a message to show; other failures pass silently.
        if (error instanceof BuyModel) {
            UiUtils.showToast(activity, ((BuyModel) error).msg);
        }
    }
}
