/*
 * Handles the server reply to a password login on LoginActivity_InputPwd. A status of 0 is parsed
 * with Gson into LoginModel. When the model holds a result, the code stores the login flag, the
 * token and the encrypted password, starts requestAccountInfo, clears and resyncs contacts when
 * needed, remembers the account and empties the three recommendation settings. Any other status
 * shows the server's msg as a toast, and a JSON error only prints its stack trace.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.contactsync.ContactSyncTask;
import com.calsazo.education.model.Friend;
import com.calsazo.education.model.LoginModel;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultCallback implements ApiListener {
    final LoginActivity_InputPwd activity;
    final String account;

    LoginResultCallback(LoginActivity_InputPwd sourceActivity, String accountName) {
        this.activity = sourceActivity;
        this.account = accountName;
    }

    @Override
    public void onSuccess(Object response) {
        JSONObject jo = (JSONObject) response;

        try {
            // getInt throws JSONException when status is missing, which skips both branches and
            // lands in the catch.
            if (jo.getInt("status") == 0) {
                String str = jo.toString();
                Gson gson = new Gson();
                LoginModel loginModel = gson.fromJson(str, LoginModel.class);
                if ((loginModel != null) && (loginModel.result != null)) {
                    LoginModel.LoginResult loginResult = loginModel.result;
                    // Nothing is stored when the activity's context is null, even though the
                    // server accepted the login.
                    if (this.activity.context != null) {
                        // 保存各种数据
                        AppPreferences.setLoggedIn(this.activity.context, true);
                        AppPreferences.setHttpToken(this.activity.context, loginResult.token);
                        // The stored password is the text typed on the activity, encrypted with a
                        // fixed key string, not the raw value.
                        AppPreferences.setPassword(this.activity.context, CommonUtils.encrypt("password_encrypt", this.activity.pwdText));

                        this.activity.requestAccountInfo();

                        // 比较上次登录账号, 决定是否需要同步通讯录 (距上次更新超过一天也重新同步)
                        final String loginAccount = AppPreferences.getPreviousLoginNumber(this.activity.context);
                        long updateTime = AppPreferences.getContactsLastUpdateTime(this.activity.context.getApplicationContext());
                        long diff = System.currentTimeMillis() - updateTime;
                        // Resync runs when no previous account is stored, when it differs from
                        // this one, or when the last update is more than 86400000 ms old; e.g. the
                        // same account updated 25 hours ago gives diff 90000000 > 86400000, so it
                        // resyncs.
                        if (TextUtils.isEmpty(loginAccount) || !loginAccount.equals(account) || diff > 86400000L) {
                            Context context = this.activity.context.getApplicationContext();
                            if (context != null) {
                                // Every Friend row is deleted before ContactSyncTask starts; the
                                // delete is skipped without an application context, but the sync
                                // still starts.
                                context.getContentResolver().delete(Friend.Columns.URI, null, null);
                            }
                            new ContactSyncTask().execute(this.activity.context);
                        }
                        // Saved after the check, so the next login compares against this account.
                        AppPreferences.setPreviousLoginNumber(this.activity.context, account);

                        // These three settings are reset to empty strings on every successful
                        // login.
                        AppPreferences.setRecommendKnowledgeSetting(this.activity.context, "");
                        AppPreferences.setRecommendSubjectSetting(this.activity.context, "");
                        AppPreferences.setRecommendGradeSetting(this.activity.context, "");
                    }
                }
            } else {                                                    // 登陆失败
                String msg = jo.getString("msg");
                CommonUtils.showToast((Activity) this.activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Object response) {
        // A transport failure shows the same fixed toast whatever the reply holds.
        CommonUtils.showToast((Activity) this.activity.context, "登录失败");
    }
}
