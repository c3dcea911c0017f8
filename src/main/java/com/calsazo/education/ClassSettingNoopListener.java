/*
 * Dialog button handler with an empty onClick, so clicking the button it is attached to does no
 * extra work.
 */
package com.calsazo.education;

import android.content.DialogInterface;

final class ClassSettingNoopListener implements DialogInterface.OnClickListener {
    final ClassSettingFragment fragment;

    ClassSettingNoopListener(ClassSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
