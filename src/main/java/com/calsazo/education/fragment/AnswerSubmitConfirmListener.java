/*
 * Confirm listener that starts a gold purchase through CommonUtils.checkGoldAndBuy. It passes
 * itself to AnswerBuyDoneCallback, which reads its fragment, score and answer id. Cancelling does
 * nothing.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.education.util.CommonUtils;

final class AnswerSubmitConfirmListener implements ConfirmListener {
    AnswerSubmitConfirmListener(AnswerFragment fragment, int position, int score, String answerId) {
        this.fragment = fragment;
        this.position = position;
        this.score = score;
        this.answerId = answerId;
    }

    final AnswerFragment fragment;
    final int position;
    final int score;
    final String answerId;

    @Override
    public void onConfirm() {
        // The position is divided by ten with integer division, so 35 becomes 3.
        CommonUtils.checkGoldAndBuy(fragment.activity,
                position / 10, 1, 3, score,
                new AnswerBuyDoneCallback(this), answerId);
    }

    @Override
    public void onCancel() {

    }
}
