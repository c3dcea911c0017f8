package com.calsazo.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calsazo.education.R;
import com.calsazo.education.api.AreaApi;
import com.calsazo.education.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区: provinces on the left, the cities of the chosen province on the right. The province
 * rows use CityAdapter (province_list_item) and the city rows ProvinceAdapter (city_list_item).
 * The saved province and city (the "account_json" argument) start selected; picking a city ends the
 * screen through CityClickListener.
 */
public class AreasFragment extends Fragment {

	CityAdapter provinceAdapter;
	ProvinceAdapter cityAdapter;
	JSONObject selectedProvince;
	JSONObject selectedCity;
	/** Saved ids, -1 when none. */
	int provinceId = -1;
	int cityId = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.areas, container, false);
		Bundle args = getArguments();
		// Without arguments or account_json both ids stay -1 and nothing starts selected.
		if (args != null && args.getString("account_json") != null) {
			try {
				JSONObject account = new JSONObject(args.getString("account_json"));
				// An unset id (0) counts as none, so the first province is picked instead.
				if (account.optInt("province_id") > 0) {
					provinceId = account.optInt("province_id");
				}
				if (account.optInt("city_id") > 0) {
					cityId = account.optInt("city_id");
				}
			} catch (JSONException e) {
				Logger.logDebug("AreasFragment", String.valueOf(e));
			}
		}
		provinceAdapter = new CityAdapter(this);
		cityAdapter = new ProvinceAdapter(this);
		ListView provinceList = (ListView) view.findViewById(R.id.province_list);
		ListView cityList = (ListView) view.findViewById(R.id.city_list);
		provinceList.setAdapter(provinceAdapter);
		cityList.setAdapter(cityAdapter);
		provinceList.setOnItemClickListener(new ProvinceClickListener(this));
		cityList.setOnItemClickListener(new CityClickListener(this));
		// Parent "0" loads the province list only; a city list needs a province id.
		loadAreas(this, "0");
		return view;
	}

	/** Loads the areas under parentId ("0" for the provinces) into the matching list. */
	static void loadAreas(AreasFragment fragment, String parentId) {
		// parentId is handed to the callback too, so the reply fills the list of the level that
		// was asked for.
		new AreaApi(fragment.getActivity(), new AreaApi.JsonArrayCallback(new AreaDataCallback(fragment, parentId))).getAreaList(parentId);
	}

	/** Forgets the saved city, so the next city list starts with none selected. */
	static void clearCitySelection(AreasFragment fragment) {
		// Only the city is forgotten; provinceId stays, so the saved province remains selected.
		fragment.cityId = -1;
	}
}
