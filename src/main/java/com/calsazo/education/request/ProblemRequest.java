package com.calsazo.education.request;

import android.content.Context;

import com.calsazo.education.api.AnswerRepository;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.ProblemDao;

/**
 * The answers of a photographed question for the result screen: from this device's cache
 * (image_cache) when it has them, else from /api/question/answers_v2 (and then cached); a question a
 * new explanation came for (hasNewAudio, PushService) from the server, so that it comes with them.
 */
public final class ProblemRequest {

    private final Context context;
    private final AnswerRepository repository;

    public ProblemRequest(Context context) {
        this.context = context;
        repository = new AnswerRepository(context);
    }

    public void setCallback(ApiListener callback) {
        repository.setListener(callback);
    }

    public void fetchProblem(String imageId) {
        // Only a flag of exactly 1 skips the cache, so the answers come with the new explanation;
        // any other value reads the cache first.
        if (ProblemDao.getHasNewAudio(context, imageId) == 1) {
            repository.fetchAnswers(imageId);
        } else {
            repository.loadAnswers(imageId);
        }
    }
}
