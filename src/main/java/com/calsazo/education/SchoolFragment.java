package com.calsazo.education;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.AreaAdapter;
import com.calsazo.education.adapter.SchoolAdapter;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.AreaApi;
import com.calsazo.education.model.UserInfo;
import com.loopj.android.http.RequestParams;

/**
 * 选择学校: the areas of the user's city (areaCode) on the left, the schools of the chosen area on
 * the right. Picking a school saves area and school to the profile, reloads the profile and ends
 * the screen with result 20 (SchoolSaveCallback).
 */
public class SchoolFragment extends Fragment {

	Activity activity;
	UserInfo userInfo;
	/** The city whose areas are listed. */
	int areaCode;
	String areaName;
	String areaId;
	String schoolName;
	String schoolId;
	int eduSchoolIndex;
	ListView areaListView;
	ListView schoolListView;
	AreaAdapter areaAdapter;
	SchoolAdapter schoolAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.school, container, false);
		activity = getActivity();
		userInfo = AppPreferences.getUser(activity);
		// The city id of the stored user. Its areas are listed first.
		areaCode = userInfo.getCity_id();
		areaListView = (ListView) view.findViewById(R.id.area_list);
		schoolListView = (ListView) view.findViewById(R.id.school_list);
		areaListView.setOnItemClickListener(new SchoolItemClickListener(this));
		schoolListView.setOnItemClickListener(new SchoolItemSelectListener(this));
		// The saved area of the user is selected and its schools load (SchoolLoadCallback).
		new AreaApi(activity, new AreaApi.JsonArrayCallback(new SchoolLoadCallback(this))).getAreaList(String.valueOf(areaCode));
		return view;
	}

	/** Lists the areas under code, handled by SchoolAreaLoadCallback. */
	final void loadArea(String code) {
		new AreaApi(activity, new AreaApi.JsonArrayCallback(new SchoolAreaLoadCallback(this))).getAreaList(code);
	}

	/**
	 * Lists the schools of one area, handled by EduSchoolLoadCallback.
	 */
	final void loadSchools(String areaId) {
		new AreaApi(activity, new AreaApi.JsonArrayCallback(new EduSchoolLoadCallback(this))).getSchoolList(areaId);
	}

	/**
	 * Area and school go by name and id together. SchoolSubmitCallback hears the result.
	 */
	final void submitSchool(String areaName, String areaId, String schoolName, String schoolId, int areaCode) {
		RequestParams params = new RequestParams();
		params.put("edu_area", areaName);
		params.put("area_id", areaId);
		params.put("edu_school", schoolName);
		params.put("edu_school_id", schoolId);
		// The int city goes as its decimal text.
		params.put("city_id", String.valueOf(areaCode));
		AccountApi accountApi = new AccountApi(activity);
		accountApi.setListener(new SchoolSubmitCallback(this));
		accountApi.updatePersonalInfo(params);
	}

	/** Reloads the profile, so the stored user has the new school, then SchoolSaveCallback ends the screen. */
	final void finishSubmit() {
		AccountApi accountApi = new AccountApi(activity);
		accountApi.setListener(new SchoolSaveCallback(this));
		accountApi.getPersonalInfo();
	}
}
