/*
 * Re-evaluates the submit state of the registration form without a mobile number on each change to
 * this field. The actual check lives in refreshSubmitState.
 */
package com.calsazo.education;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterNameWatcher implements TextWatcher {
    final Register_NoMobile owner;

    RegisterNameWatcher(Register_NoMobile activity) {
        this.owner = activity;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
    }

    public final void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        Register_NoMobile.refreshSubmitState(this.owner);
    }
}
