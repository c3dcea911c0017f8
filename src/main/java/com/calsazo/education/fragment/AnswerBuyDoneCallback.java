/*
 * Runs after a gold purchase started by AnswerSubmitConfirmListener succeeds, and reads the
 * fragment, answer id and score from that listener. It logs the same event to both analytics
 * agents and records the purchase locally. If the activity is still alive, it also updates the UI
 * and runs the submission check again.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.data.AudioBuyData;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

final class AnswerBuyDoneCallback implements PurchaseCallback {
    AnswerBuyDoneCallback(AnswerSubmitConfirmListener parent) {
        this.parent = parent;
    }

    final AnswerSubmitConfirmListener parent;

    @Override
    public void onSuccess() {
        MobclickAgent.onEvent(parent.fragment.context, "Sub_BuyAudio_Done");
        TCAgent.onEvent(parent.fragment.context, "Sub_BuyAudio_Done");
        // Local records are written only for a non-empty answer id, and the stored HTTP token
        // serves as the user key.
        if (!TextUtils.isEmpty(parent.answerId)) {
            String userId = AppPreferences.getHttpToken(parent.fragment.context);
            AudioBuyData.addAudioBuyIfAbsent(parent.fragment.context, userId, parent.answerId);
            ProblemDao.setPaid(parent.fragment.context, parent.fragment.activity.imageId);
        }
        if (parent.fragment.activity != null && !parent.fragment.activity.isFinishing()) {
            UiUtils.showToast((Context) parent.fragment.activity, "购买成功");
            CommonUtils.refreshGold(parent.fragment.activity);
            // The flag is set before checkSubmit, which receives the listener's score and answer
            // id.
            parent.fragment.activity.purchased = true;
            parent.fragment.checkSubmit(parent.score, parent.answerId);
        }
    }
}
