/*
 * Handles the result of the logout request made from the settings screen. A status of 0 with an
 * attached activity saves any returned token, posts ReservedTypeT and clears local user data. It
 * then shows a success toast, sets result code 102 and finishes the activity. Any other status,
 * and every onFailure call, shows a logout-failed toast, and a JSONException is only logged.
 */
package com.calsazo.education.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.calsazo.education.HomeActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.event.ReservedTypeT;
import com.calsazo.education.model.LoginModel;
import com.calsazo.education.util.Logger;
import com.calsazo.userinfo.UserMessageCleaner;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingLogoutCallback implements ApiListener {
    final SettingFragment fragment;

    SettingLogoutCallback(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override // com.calsazo.education.api.ApiListener
    public final void onSuccess(Object obj) {
        try {
            JSONObject jsonObject = (JSONObject) obj;
            // A detached activity is handled like a non-zero status, so every getActivity() call
            // inside the success branch runs with an activity present.
            if (jsonObject.getInt("status") == 0 && this.fragment.getActivity() != null) {
                String json = jsonObject.toString();
                // The whole response is re-parsed with Gson into LoginModel to read result.token.
                LoginModel loginModel = new Gson().fromJson(json, LoginModel.class);
                // The token is stored only when the model and its result are present; the rest of
                // the logout runs either way.
                if (!(loginModel == null || loginModel.result == null)) {
                    AppPreferences.setHttpToken(this.fragment.getActivity(), loginModel.result.token);
                }
                de.greenrobot.event.EventBus.getDefault().post(new ReservedTypeT());
                // The logged-in flag, user session, stored problems, home state, user messages and
                // knowledge data are all cleared before the activity closes.
                AppPreferences.setLoggedIn(this.fragment.getActivity(), false);
                AppPreferences.clearUserSession(this.fragment.getActivity());
                ProblemDao.deleteAll(this.fragment.getActivity());
                // clearState is static, but it is called only while a HomeActivity instance
                // exists.
                if (HomeActivity.getInstance() != null) {
                    HomeActivity.getInstance();
                    HomeActivity.clearState();
                }
                UserMessageCleaner.deleteAll(this.fragment.getActivity());
                UiUtils.showToast((Context) this.fragment.getActivity(), "退出登录成功");
                // result code reported to the caller after a completed logout
                this.fragment.getActivity().setResult(102);
                AppPreferences.clearKnowledge(this.fragment.getActivity());
                // finish comes after the result code and all clearing, so the caller receives 102
                // once local data is already gone.
                this.fragment.getActivity().finish();
            } else {
                UiUtils.showToast((Context) this.fragment.getActivity(), "退出登录失败");
            }
        } catch (JSONException e) {
            // A response without an int status ends here with a debug log under
            // SettingFragment.TAG and no toast.
            Logger.logDebug(SettingFragment.TAG, String.valueOf(e));
        }
    }

    @Override // com.calsazo.education.api.ApiListener
    public final void onFailure(Object obj) {
        UiUtils.showToast((Context) this.fragment.getActivity(), "退出登录失败");
        if (obj instanceof Integer) {
            ((Integer) obj).intValue();
        }
    }
}
