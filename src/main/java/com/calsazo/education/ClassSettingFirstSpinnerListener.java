package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Fills the second-level spinner from the first-level selection.
 */
final class ClassSettingFirstSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
	final ClassSettingFragment fragment;
	
	ClassSettingFirstSpinnerListener(ClassSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Rebuilds the second-level adapter on every selection; secondLevelItems must have one
		// entry per first-level position.
		fragment.secondLevelAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_spinner_item, fragment.secondLevelItems[position]);
		fragment.secondLevelSpinner.setAdapter(fragment.secondLevelAdapter);
		// The second-level listener reads this index, so it must hold the current first-level
		// position.
		fragment.firstLevelIndex = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
}
