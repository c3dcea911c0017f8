package com.calsazo.education.callback;

/**
 * Callback of the answer screens (AnswerDetailActivity, AnswerEarnScoresActivity): one call when an
 * item is chosen and one when the choice is cancelled, each with an untyped value.
 */
public interface PayCallback {
	void onItemSelected(Object item);
	void onItemCancelled(Object item);
}
