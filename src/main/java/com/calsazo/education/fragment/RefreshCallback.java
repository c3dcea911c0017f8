/*
 * Opens the profile once the request it listens to succeeds; a failure leaves the screen
 * unchanged.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;

final class RefreshCallback implements ApiListener {
    final PersonalSettingFragment fragment;

    RefreshCallback(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        this.fragment.openProfile();
    }

    @Override
    public final void onFailure(Object error) {
        if(this.fragment.getActivity() == null) {
        }
    }
}
