/*
 * Handles the area-list reply when the school screen opens: it builds the AreaAdapter, selects the
 * row matching the user's area id, copies that area's name and _id into the fragment, starts
 * loading its schools and attaches the adapter to the area list.
 */
package com.calsazo.education;

import org.json.JSONArray;
import org.json.JSONObject;

import com.calsazo.education.adapter.AreaAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

final class SchoolLoadCallback implements ApiListener {
	final SchoolFragment fragment;

	SchoolLoadCallback(SchoolFragment schoolFragment) {
		this.fragment = schoolFragment;
	}

	@Override
	public final void onSuccess(Object response) {
		JSONArray result = (JSONArray) response;
		// A null or empty array leaves the fragment unchanged.
		if (result != null && result.length() != 0 && result.toString() != "") {
			fragment.areaAdapter = new AreaAdapter(fragment.activity);
			fragment.areaAdapter.setData(result);
			int pos = CommonUtils.findPositionById(result, fragment.userInfo.getArea_id());
			fragment.areaAdapter.setSelected(pos);
			// Any failure, such as a missing field, is printed and also skips attaching the
			// adapter, since setAdapter comes last.
			try {
				JSONObject area = fragment.areaAdapter.getJsonItem(pos);
				fragment.areaName = area.getString("name");
				fragment.areaId = area.getString("_id");

				fragment.loadSchools(area.get("_id").toString());
				fragment.areaListView.setAdapter(fragment.areaAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public final void onFailure(Object response) {

	}
}
