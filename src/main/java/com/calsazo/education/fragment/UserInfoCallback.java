/*
 * Stores the fetched user info on the fragment. When the fragment is attached and the completeness
 * flag has changed, it updates infoComplete and calls HomeActivity.refreshUserState.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.UserInfoModel;
import com.calsazo.education.HomeActivity;

final class UserInfoCallback implements ApiListener {
    final PersonalDetailFragment fragment;

    UserInfoCallback(PersonalDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        UserInfoModel model = (UserInfoModel)result;
        this.fragment.userInfo = model.result;
        if(this.fragment.getActivity() != null
                && this.fragment.infoComplete.booleanValue() != this.fragment.userInfo.isIs_info_complete()) {
            this.fragment.infoComplete = this.fragment.userInfo.isIs_info_complete();
            HomeActivity.refreshUserState();
        }
    }

    @Override
    public final void onFailure(Object error) {
    }

}
