/*
 * Handles the male option: sets the fragment's gender string, saves the personal info, shows the
 * male icon and closes the dialog it was built with.
 */
package com.calsazo.education.fragment;

import android.app.AlertDialog;
import android.view.View;
import com.calsazo.education.R;

final class MaleClickListener implements View.OnClickListener {
    final PersonalDetailFragment fragment;
    final AlertDialog dialog;

    MaleClickListener(PersonalDetailFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Assigned before savePersonalInfo, which receives the fragment and can therefore read the
        // new value.
        this.fragment.gender = "\u7537";
        PersonalDetailFragment.savePersonalInfo(this.fragment);
        this.fragment.genderIcon.setBackgroundResource(R.drawable.gender_male_icon);
        // Dismissed last, after the save call and the icon change.
        this.dialog.dismiss();
    }
}
