/*
 * Handles a tap in the area list: it marks the row selected, copies its name and _id into the
 * fragment and loads that area's schools.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

final class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final SchoolFragment fragment;

	SchoolItemClickListener(SchoolFragment schoolFragment) {
		this.fragment = schoolFragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		JSONObject jsb = fragment.areaAdapter.getJsonItem(position);
		fragment.areaAdapter.setSelected(position);
		// A row lacking name or _id throws JSONException, which is printed before loadSchools
		// runs; areaName may already have been changed.
		try {
			fragment.areaName = jsb.getString("name");
			fragment.areaId = jsb.getString("_id");
			fragment.areaAdapter.getJsonItem(position);

			fragment.loadSchools(fragment.areaId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
