/*
 * Handles the reply to a school-list request for SchoolFragment: on success it builds a fresh
 * SchoolAdapter, marks the user's current school as selected and attaches the adapter to the
 * school list; failures are ignored.
 */
package com.calsazo.education;

import org.json.JSONArray;

import com.calsazo.education.adapter.SchoolAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

final class EduSchoolLoadCallback implements ApiListener {

	final SchoolFragment fragment;

	EduSchoolLoadCallback(SchoolFragment schoolFragment) {
		this.fragment = schoolFragment;
	}

	@Override
	public final void onSuccess(Object response) {
		// The response is cast without a check, so anything other than a JSONArray throws
		// ClassCastException.
		JSONArray jsa = (JSONArray) response;
		fragment.schoolAdapter = new SchoolAdapter(fragment.activity);
		fragment.schoolAdapter.setData(jsa);
		
		// The matching index is kept on the fragment as well as passed to the adapter.
		fragment.eduSchoolIndex = CommonUtils.findPositionById(jsa, fragment.userInfo.getEdu_school_id());
		fragment.schoolAdapter.setSelected(fragment.eduSchoolIndex);
		// The adapter is attached only after its data and selection are set.
		fragment.schoolListView.setAdapter(fragment.schoolAdapter);

	}

	@Override
	public final void onFailure(Object response) {
	}
}
