/*
 * AreaSelectListener that carries one submission's type, answer id and error details. Confirming
 * runs checkSubmit again with the type and id; cancelling passes the stored message and code to
 * showError.
 */
package com.calsazo.education.fragment;

final class AnswerRetryCallback implements AreaSelectListener {
    AnswerRetryCallback(AnswerFragment fragment, int type, String answerId, String message, int code) {
        this.fragment = fragment;
        this.type = type;
        this.answerId = answerId;
        this.message = message;
        this.code = code;
    }

    final AnswerFragment fragment;
    final int type;
    final String answerId;
    final String message;
    final int code;

    @Override
    public void onConfirm() {
        fragment.checkSubmit(type, answerId);//NOSONAR
    }

    @Override
    public void onCancel() {
        fragment.showError(message, code, type, answerId);//NOSONAR
    }
}
