/*
 * Acts on the server's reply to a logout request. With status 0 and the fragment still attached,
 * it stores any token the reply carries and marks the user logged out. It then wipes session,
 * problem, message and knowledge data, notifies HomeActivity, and finishes the activity with
 * result 102. A nonzero status or a failed request shows the failure toast instead.
 */
package com.calsazo.education.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.HomeActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.LoginModel;
import com.calsazo.education.util.Logger;
import com.calsazo.userinfo.UserMessageCleaner;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LogoutResponseCallback implements ApiListener {
    final PersonalDetailFragment fragment;

    LogoutResponseCallback(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject json = (JSONObject)result;

        try {
            int status = json.getInt("status");
            // The fragment may have left its activity by the time the reply arrives. A bad status
            // or a detached fragment both stop here, before any stored data is touched.
            if (status != 0 || fragment.getActivity() == null) {
                UiUtils.showToast((Context) fragment.getActivity(), "退出登录失败");
                return;
            }

            String lgResponse = json.toString();
            // The JSON is turned back into a string so Gson can map it onto LoginModel. A reply
            // without a result object keeps the old token.
            LoginModel model = new Gson().fromJson(lgResponse, LoginModel.class);
            if (model != null && model.result != null) {
                AppPreferences.setHttpToken(fragment.getActivity(), model.result.token);
            }

            AppPreferences.setLoggedIn(fragment.getActivity(), false);

            AppPreferences.clearUserSession(fragment.getActivity());

            ProblemDao.deleteAll(fragment.getActivity());

            // HomeActivity's onLogout runs only when an instance exists.
            if (HomeActivity.getInstance() != null) {
                HomeActivity.getInstance();
                HomeActivity.onLogout();
            }

            UserMessageCleaner.deleteAll(fragment.getActivity());

            UiUtils.showToast((Context) fragment.getActivity(), "退出登录成功");

            // Result code 102 is set before finish() so the calling activity receives it.
            fragment.getActivity().setResult(102);

            AppPreferences.clearKnowledge(fragment.getActivity());

            // Finishing comes last, after every store has been cleared.
            fragment.getActivity().finish();
        } catch (JSONException e) {
            // A missing or non-integer status ends here with only a log line and no toast.
            Logger.logDebug(PersonalDetailFragment.TAG, String.valueOf(e));
        }

    }

    @Override
    public final void onFailure(Object error) {
        UiUtils.showToast((Context) this.fragment.getActivity(), "退出登录失败");
        // 401: the session token is no longer valid
        if (error instanceof Integer && ((Integer) error).intValue() == 401) {
            // Only a boxed Integer equal to 401 reaches handleUnauthorized; any other failure just
            // shows the toast.
            PersonalDetailFragment.handleUnauthorized(this.fragment);
        }

    }

}
