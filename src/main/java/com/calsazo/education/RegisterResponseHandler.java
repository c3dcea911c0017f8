/*
 * Parses the register reply with Gson into a RegisterModel. Any add_gold_msg is shown first,
 * whatever the status. Status 0 marks the user as logged in, stores the token and requests
 * personal info, whose reply RegisterFinishCallback handles. Status -8 shows a fixed text, and any
 * other status shows the server's msg.
 */
package com.calsazo.education;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.RegisterModel;
import com.calsazo.util.UiUtils;

final class RegisterResponseHandler implements ApiListener {
    final Register_HaveMobile owner;

    RegisterResponseHandler(Register_HaveMobile activity) {
        this.owner = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        // Parse errors or missing fields end in the catch and are only printed; the screen stays
        // open.
        try {
            Gson gson = new Gson();
            RegisterModel registerModel = gson.fromJson(response.toString(), RegisterModel.class);
            if (registerModel.result != null && !TextUtils.isEmpty(registerModel.result.add_gold_msg)) {
                UiUtils.showToast(this.owner.context, registerModel.result.add_gold_msg);
            }

            if (registerModel.status == 0) {
                // The login flag and the token are saved before the personal info request is sent.
                AppPreferences.setLoggedIn(this.owner, true);
                AppPreferences.setHttpToken(this.owner, registerModel.result.token);
                Register_HaveMobile activity = this.owner;
                AccountApi accountApi = new AccountApi(activity);
                accountApi.setListener(new RegisterFinishCallback(activity));
                Boolean.valueOf(true);
                accountApi.getPersonalInfo();
            } else if (registerModel.status == -8) {
                UiUtils.showToast(this.owner.context, "用户已存在");
            } else {
                UiUtils.showToast(this.owner.context, registerModel.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transport failures are ignored.
     */
    @Override
    public final void onFailure(Object error) {
    }
}
