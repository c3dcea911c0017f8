package com.calsazo.education.request;

import android.content.Context;

import com.calsazo.education.api.AnswerRepository;
import com.calsazo.education.api.ApiListener;

/**
 * The answers of a photographed question for the result screen: from this device's cache
 * (image_cache) when it has them, else from /api/question/answers_v2 (and then cached).
 */
public final class ProblemRequest {

    private final AnswerRepository repository;

    public ProblemRequest(Context context) {
        repository = new AnswerRepository(context);
    }

    public void setCallback(ApiListener callback) {
        repository.setListener(callback);
    }

    public void fetchProblem(String imageId) {
        repository.loadAnswers(imageId);
    }
}
