/*
 * Receives the result of the follow request made after a purchase. On success it posts a
 * FollowChangedEvent to the default EventBus so subscribers can react, and on failure it does
 * nothing.
 */
package com.calsazo.education.adapter;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.event.FollowChangedEvent;

import de.greenrobot.event.EventBus;

final class EventPostCallback implements ApiListener {
    final ExerciseBookAdapter adapter;

    EventPostCallback(ExerciseBookAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
        EventBus.getDefault().post(new FollowChangedEvent());
    }

    @Override
    public void onFailure(Object result) {

    }
}
