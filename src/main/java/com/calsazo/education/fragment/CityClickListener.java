/*
 * Handles a tap in the city list. It records and highlights the tapped city, then returns the
 * selected province and city names and ids to the calling activity with result code 100 and
 * finishes it.
 */
package com.calsazo.education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

import com.calsazo.education.util.Logger;

final class CityClickListener implements AdapterView.OnItemClickListener {
    final AreasFragment fragment;

    CityClickListener(AreasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already selected does nothing.
        if(this.fragment.cityAdapter.getSelectedPosition() != position) {
            view.setSelected(true);
            this.fragment.selectedCity = this.fragment.cityAdapter.getJsonItem(position);
            this.fragment.cityAdapter.setSelectedPosition(position);
            Bundle bundle = new Bundle();
            // Both the province and the city need name and _id. If any of them is missing, the
            // JSONException is logged and the activity stays open.
            try {
                bundle.putString("edu_province", this.fragment.selectedProvince.getString("name"));
                bundle.putString("province_id", this.fragment.selectedProvince.getString("_id"));
                bundle.putString("edu_city", this.fragment.selectedCity.getString("name"));
                bundle.putString("city_id", this.fragment.selectedCity.getString("_id"));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                this.fragment.getActivity().setResult(100, intent);
                this.fragment.getActivity().finish();
            }
            catch (JSONException e) {
                Logger.logDebug("AreasFragment", String.valueOf(e));
            }
        }
    }
}
