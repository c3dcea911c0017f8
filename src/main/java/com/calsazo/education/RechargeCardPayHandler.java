package com.calsazo.education;

import com.google.gson.Gson;
import com.calsazo.education.event.MemberRefreshEvent;
import com.calsazo.education.model.BaseModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import de.greenrobot.event.EventBus;

/**
 * Answer to a member-card payment. Status 0 means the card paid the membership: the member screen
 * is told to refresh and the card screen closes. Anything else shows the reason under the input.
 */
final class RechargeCardPayHandler extends AsyncHttpResponseHandler {
    final RechargeCardPayActivity activity;

    RechargeCardPayHandler(RechargeCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // A null body becomes "", which Gson parses to null, so it ends in the generic failure
        // message.
        String json = body == null ? "" : new String(body);
        BaseModel model = new Gson().fromJson(json, BaseModel.class);
        if (model != null && model.status == 0) {
            UiUtils.showToast(activity, activity.getString(R.string.vip_card_pay_success));
            // Posted before finish so the member screen refreshes even though this one closes.
            EventBus.getDefault().post(new MemberRefreshEvent());
            activity.finish();
        } else {
            activity.showError(model == null ? activity.getString(R.string.request_fail_msg) : model.msg);
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        // Network and HTTP failures show the generic message, not a server reason.
        activity.showError(activity.getString(R.string.request_fail_msg));
    }
}
