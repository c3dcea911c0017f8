/*
 * After the personal info request succeeds, returns loginName to the caller under "str" with
 * result code 0 and finishes the name screen; a failure leaves the screen open.
 */
package com.calsazo.education;

import android.content.Intent;

import com.calsazo.education.api.ApiListener;

final class SetResultCallback implements ApiListener {
    final UpdateNameAndSchoolActivity activity;

    SetResultCallback(UpdateNameAndSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Intent intent = new Intent();
        intent.putExtra("str", this.activity.loginName);
        this.activity.setResult(0, intent);
        this.activity.finish();
    }

    @Override
    public final void onFailure(Object result) {
    }
}
