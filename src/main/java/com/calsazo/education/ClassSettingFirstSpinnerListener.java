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
		// Rebuilds the second-level adapter on every selection; cities must have one
		// entry per first-level position.
		fragment.cityAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_spinner_item, fragment.cities[position]);
		fragment.citySpinner.setAdapter(fragment.cityAdapter);
		// The second-level listener reads this index, so it must hold the current first-level
		// position.
		fragment.defaultIndex = position;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
}
