package com.calsazo.education.request;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioApi;

/**
 * The result screen's requests about one answer's explanation: buying it for gold, and asking a
 * teacher for one (/api/audio/quest).
 */
public final class AnswerRequest {

    private final AudioApi api;

    public AnswerRequest(Context context) {
        api = new AudioApi(context);
    }

    /**
     * One AudioApi serves all three requests, so the callback set here hears the reply to each of
     * them.
     */
    public void setCallback(ApiListener callback) {
        api.setListener(callback);
    }

    /** Buys the explanation the user confirmed. */
    public void requestPurchase(String audioId) {
        api.buyAudio(audioId);
    }

    /** Buys the explanation the user tapped to play. */
    public void purchaseAudio(String audioId) {
        // Same request as requestPurchase; the two names differ only in which tap led here.
        api.buyAudio(audioId);
    }

    /** Asks for an explanation of the answer's question. */
    public void requestCorrection(String questionId, String imageId) {
        api.submitQuest(questionId, imageId);
    }
}
