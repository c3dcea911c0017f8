/*
 * With a reply status of 0, it builds an AccountApi for the fragment's activity and requests
 * personal info with a DialogCallback attached. That callback's empty handlers leave the second
 * reply unused here.
 */
package com.calsazo.education.fragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;

/**
 * Handles the reply to the avatar update made by PersonalDetailFragment.updateProfileImage; on
 * success it asks the server for fresh personal info.
 */
final class ProfileImageCallback implements ApiListener {
    final PersonalDetailFragment fragment;

    ProfileImageCallback(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject json = (JSONObject)result;
        try {
            // A nonzero status, or a JSON error whose stack trace is printed, ends without a
            // second request.
            if(json.getInt("status") == 0) {
                PersonalDetailFragment detailFragment = this.fragment;
                AccountApi api = new AccountApi(detailFragment.getActivity());
                api.setListener(new DialogCallback(detailFragment));
                Boolean.valueOf(true);
                api.getPersonalInfo();
            }
        }catch(JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed avatar update is ignored, and no message is shown.
     */
    @Override
    public final void onFailure(Object error) {
    }
}
