package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * Fills the third-level spinner from the second-level selection.
 */
final class ClassSettingSecondSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
	final ClassSettingFragment fragment;
	
	ClassSettingSecondSpinnerListener(ClassSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Indexes by the stored first-level position, so a stale defaultIndex would show the
		// wrong third-level list.
		fragment.areaAdapter = new ArrayAdapter<String>(fragment.getActivity(), android.R.layout.simple_spinner_item,
				fragment.areas[fragment.defaultIndex][position]);
		fragment.areaSpinner.setAdapter(fragment.areaAdapter);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) { }
}
