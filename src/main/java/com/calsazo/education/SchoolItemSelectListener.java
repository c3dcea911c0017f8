/*
 * Handles a tap on a school: it stores the school's _id and name on the fragment and, when an area
 * has also been chosen, highlights the row and submits area and school together; otherwise it asks
 * the user to pick an area first.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class SchoolItemSelectListener implements AdapterView.OnItemClickListener {

	final SchoolFragment fragment;

	SchoolItemSelectListener(SchoolFragment schoolFragment) {
		this.fragment = schoolFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选择好学校之后做的事情
		view.setSelected(true);
		try {
			// A row lacking _id or name throws JSONException, which is printed and nothing is
			// submitted.
			JSONObject jso = fragment.schoolAdapter.getJsonItem(position);
			fragment.schoolId = jso.getString("_id");
			fragment.schoolName = jso.getString("name");

			Logger.logError("user_school_id", "user_school_id:" + fragment.schoolId + " user_school:"
					+ fragment.schoolName);

			// getString either returns a value or throws, so the check that decides here is
			// whether areaName and areaId were set by an earlier area selection.
			if (fragment.schoolId != null && fragment.schoolName != null && fragment.areaName != null && fragment.areaId != null) {
				// The row is highlighted in the adapter only when the submit goes ahead.
				fragment.schoolAdapter.setSelected(position);
				fragment.submitSchool(fragment.areaName, fragment.areaId, fragment.schoolName,
						fragment.schoolId, fragment.areaCode);
			} else {

				CommonUtils.showToast(fragment.activity, "请选择地区之后再选择学校");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
