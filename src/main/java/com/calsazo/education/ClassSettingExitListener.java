/*
 * Dialog button handler that cancels the class-setting screen: whichever button triggers it, the
 * host activity's result is set to cancelled and the activity is finished.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.DialogInterface;

final class ClassSettingExitListener implements DialogInterface.OnClickListener {
    final ClassSettingFragment fragment;

    ClassSettingExitListener(ClassSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().setResult(Activity.RESULT_CANCELED);
        fragment.getActivity().finish();
    }
}
