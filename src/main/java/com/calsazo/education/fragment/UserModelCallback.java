/*
 * Applies fetched user info only when it is new: if there is no userInfo yet, or it is not equal
 * to the reply, it stores the reply and rebinds through bindUserInfo.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.UserInfoModel;

final class UserModelCallback implements ApiListener {
    final PersonalSettingFragment fragment;

    UserModelCallback(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        UserInfoModel model = (UserInfoModel)result;
        // Replies equal to the cached info skip bindUserInfo, so repeated identical fetches cause
        // no redraw.
        if(this.fragment.userInfo == null || !this.fragment.userInfo.equals(model.result)) {
            this.fragment.userInfo = model.result;
            this.fragment.bindUserInfo(this.fragment.userInfo);
        }
    }

    @Override
    public final void onFailure(Object error) {
    }
}
