/*
 * Ends registration once the personal info request returns. Success and failure take the same
 * path: simple mode returns RESULT_OK and finishes, and any other mode first opens
 * PersonSetMsgActivity, then returns RESULT_OK and finishes.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;

import com.calsazo.education.api.ApiListener;

final class RegisterFinishCallback implements ApiListener {
    final Register_HaveMobile owner;

    RegisterFinishCallback(Register_HaveMobile activity) {
        this.owner = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        Intent intent;
        if (this.owner.isSimple) {
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        } else {
            intent = new Intent(this.owner, PersonSetMsgActivity.class);
            // The next screen is started before this activity finishes, so the user lands on it.
            this.owner.startActivity(intent);
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        }
    }

    @Override
    public final void onFailure(Object error) {
        Intent intent;
        if (this.owner.isSimple) {
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        } else {
            intent = new Intent(this.owner, PersonSetMsgActivity.class);
            this.owner.startActivity(intent);
            this.owner.setResult(Activity.RESULT_OK);
            this.owner.finish();
        }
    }
}
