/*
 * Built by AnswerSubmitHandler for getAnswer: confirming calls checkSubmit with type 3, and
 * cancelling starts buyAnswer with the computed score.
 */
package com.calsazo.education.fragment;

final class AnswerSubmitCallback implements AreaSelectListener {
    final AnswerSubmitHandler handler;
    final String answerId;
    /**
     * Score computed by AnswerSubmitHandler; only onCancel reads it.
     */
    final int score;

    AnswerSubmitCallback(AnswerSubmitHandler handler, String answerId, int score) {
        this.handler = handler;
        this.answerId = answerId;
        this.score = score;
    }

    @Override
    public void onConfirm() {
        handler.fragment.checkSubmit(3, answerId);//NOSONAR
    }

    @Override
    public void onCancel() {
        handler.fragment.buyAnswer(answerId, score);//NOSONAR
    }
}
