/*
 * On a successful member-info response, stores the VIP expiry time and type in AppPreferences,
 * copies them into the fragment's fields and refreshes the status view. A failure changes nothing.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.XxbMemberInfoResult;

final class XxbMemberInfoCallback implements ApiListener {
    final XxbMemberFragment fragment;

    XxbMemberInfoCallback(XxbMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof XxbMemberInfoResult) {
            XxbMemberInfoResult.XxbMemberInfoModel model = ((XxbMemberInfoResult) result).result;
            com.calsazo.education.account.AppPreferences.setVipExpireTime(fragment.getActivity(), model.vip_expire_time);
            // The type is stored as a string by concatenation, so 2 becomes "2", the same form
            // written to memberStatus below.
            com.calsazo.education.account.AppPreferences.setVipType(fragment.getActivity(), model.vip_type + "");
            fragment.memberStatus = model.vip_type + "";
            fragment.expireTime = model.vip_expire_time;
            fragment.refreshStatusView();
        }
    }

    @Override
    public void onFailure(Object result) {

    }
}
