/*
 * Takes an API response holding an unread count and stores it in one of two counter fields of
 * AnswerEarnScoresActivity, chosen by the result type given at construction. It then saves the
 * count through AppPreferences and asks the activity to refresh its scores.
 */
package com.calsazo.education.activity;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;

import org.json.JSONException;
import org.json.JSONObject;

final class AnswerEarnScoresCountCallback implements ApiListener {
    final AnswerEarnScoresActivity activity;
    /**
     * Type 1 writes answerCount and type 2 writes totalScore. Any other value makes onSuccess
     * parse the response and then do nothing.
     */
    final int resultType;

    AnswerEarnScoresCountCallback(AnswerEarnScoresActivity activity, int i) {
        this.activity = activity;
        resultType = i;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            JSONObject json = (JSONObject) result;
            // Expects a JSONObject with result.count. A missing key throws JSONException, which is
            // only printed, so both counters keep their old values.
            int unReadCount = json.getJSONObject("result").getInt("count");
            switch (resultType) {
                case 1:
                    activity.answerCount = unReadCount;
                    AppPreferences.setMyAskMsgCount(activity, activity.answerCount);
                    activity.refreshScores();
                    return;
                case 2:
                    activity.totalScore = unReadCount;
                    AppPreferences.setMyAnswerMsgCount(activity, activity.totalScore);
                    activity.refreshScores();
                    return;
                default:
                    return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed request changes nothing, so the counters and stored preferences keep their previous
     * values.
     */
    @Override
    public final void onFailure(Object result) {
    }
}
