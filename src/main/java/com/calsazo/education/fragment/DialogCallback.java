/*
 * Listener whose success and failure handlers are both empty; ProfileImageCallback attaches it to
 * the personal-info request, so that reply changes nothing here.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;

final class DialogCallback implements ApiListener {
    final PersonalDetailFragment fragment;

    DialogCallback(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onFailure(Object error) {
    }
}
