/*
 * UserInfoHandler posts this through AccountApi.runOnUi to finish a user-info reply. A null model
 * passes the raw body to onFailure. Status 0 with a result and a context stores the user, mobile,
 * logged-in flag, VIP type and expiry in AppPreferences, then calls onSuccess. Any other status
 * passes the server's msg to onFailure.
 */
package com.calsazo.education.api;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.UserInfoModel;

final class UserInfoSuccessTask implements Runnable {
    final UserInfoHandler parent;
    final UserInfoModel model;
    final String body;

    UserInfoSuccessTask(UserInfoHandler parent,UserInfoModel model, String body) {
        this.parent = parent;
        this.model = model;
        this.body = body;
    }

    @Override public final void run() {
        if(model == null ){
            parent.api.listener.onFailure(body);
            return;
        }
        if(model.status == 0) {
            // With status 0 but a null result or null context, neither callback runs.
            if(model.result!=null && parent.api.context!=null){
                AppPreferences.setUser(parent.api.context, model.result);
                AppPreferences.setUserMobile(parent.api.context, model.result.getMobile());
                AppPreferences.setLoggedIn(parent.api.context, true);
                AppPreferences.setVipType(parent.api.context, model.result.getVipType());
                AppPreferences.setVipExpireTime(parent.api.context, model.result.vip_expire_time);
                parent.api.listener.onSuccess(model);
            }
        } else {
            parent.api.listener.onFailure(model.msg);
        }
    }
}
