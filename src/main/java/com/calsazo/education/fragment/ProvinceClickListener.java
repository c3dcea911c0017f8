/*
 * Handles a tap in the province list. It marks the tapped province as selected, clears any city
 * choice, and requests that province's cities through AreasFragment.loadAreas. The response comes
 * back through AreaDataCallback, which fills the city adapter.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.util.Logger;

final class ProvinceClickListener implements AdapterView.OnItemClickListener {
    final AreasFragment fragment;

    ProvinceClickListener(AreasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject jsonItem = this.fragment.provinceAdapter.getJsonItem(position);
        this.fragment.selectedProvince = jsonItem;
        this.fragment.provinceAdapter.setSelectedPosition(position);
        // Clearing the city state before the new list arrives stops a city from the previous
        // province from staying selected.
        if(this.fragment.cityAdapter != null) {
            AreasFragment.clearCitySelection(this.fragment);
            this.fragment.selectedCity = null;
            this.fragment.cityAdapter.setSelectedPosition(-1);
        }

        try {
            String provinceId = jsonItem.getString("_id");
            AreasFragment.loadAreas(this.fragment, provinceId);
        }
        catch (JSONException e) {
            Logger.logDebug("AreasFragment", String.valueOf(e));
        }
    }
}
