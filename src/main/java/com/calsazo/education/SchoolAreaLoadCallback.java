/*
 * Handles an area-list reply for SchoolFragment: it fills a new AreaAdapter, finds the row
 * matching the fragment's areaCode, and either loads that area's schools when its level is "1" or
 * requests areas again for the same code.
 */
package com.calsazo.education;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.adapter.AreaAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;

final class SchoolAreaLoadCallback implements ApiListener {
	final SchoolFragment fragment;

	SchoolAreaLoadCallback(SchoolFragment schoolFragment) {
		fragment = schoolFragment;
	}

	@Override
	public final void onSuccess(Object response) {
		JSONArray jsa = (JSONArray) response;
		// An empty array leaves the fragment unchanged.
		if (jsa.length() != 0) {

			/* in here is to find the exists area of the user */
			fragment.areaAdapter = new AreaAdapter(fragment.activity);
			fragment.areaAdapter.setData(jsa);
			int pos = CommonUtils.findPositionByCode(jsa, fragment.areaCode);
			JSONObject area = fragment.areaAdapter.getJsonItem(pos);

			try {
				// A missing level takes the else branch.
				if (( area.optString("level")).equals("1")) {
					fragment.areaName = area.getString("name");
					fragment.areaId = area.getString("_id");

					fragment.loadSchools(fragment.areaId);
					// The area list is hidden once a level-1 area is found; the adapter is not
					// attached to areaListView here.
					fragment.areaListView.setVisibility(View.GONE);
				} else {
					// areaCode + "" turns the code into the string loadArea takes.
					fragment.loadArea(fragment.areaCode + "");

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public final void onFailure(Object response) {
	}
}
