/*
 * Copies the request count, support count and message from a WhoAddAmountModel reply into the
 * fragment's addCount, praiseCount and cachedName. No view is refreshed here; MenuAdapter reads
 * cachedName when it next builds the 我的好友 tile.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.WhoAddAmountModel;

final class AddAmountCallback implements ApiListener {
    final PersonalSettingFragment fragment;

    AddAmountCallback(PersonalSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        // The reply must be a WhoAddAmountModel with a non-null result, since both are used
        // without checks.
        WhoAddAmountModel model = (WhoAddAmountModel)result;
        this.fragment.addCount = model.result.requestCount;
        this.fragment.praiseCount = model.result.supportCount;
        this.fragment.cachedName = model.result.message;
    }

    /**
     * On failure the earlier counts and message stay as they were.
     */
    @Override
    public final void onFailure(Object error) {
    }
}
