/*
 * Handles the female option: sets the fragment's gender string, saves the personal info, shows the
 * female icon and closes the dialog it was built with.
 */
package com.calsazo.education.fragment;

import android.app.AlertDialog;
import android.view.View;
import com.calsazo.education.R;

final class FemaleClickListener implements View.OnClickListener {
    final PersonalDetailFragment fragment;
    final AlertDialog dialog;

    FemaleClickListener(PersonalDetailFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Assigned before savePersonalInfo, which receives the fragment and can therefore read the
        // new value.
        this.fragment.gender = "\u5973";
        PersonalDetailFragment.savePersonalInfo(this.fragment);
        this.fragment.genderIcon.setBackgroundResource(R.drawable.gender_female_icon);
        // Dismissed last, after the save call and the icon change.
        this.dialog.dismiss();
    }
}
