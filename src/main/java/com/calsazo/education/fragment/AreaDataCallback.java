/*
 * API callback for area lists. A parentId of "0" marks the response as the province list, and any
 * other parentId marks it as that province's cities. A province response fills the province
 * adapter and then starts a second loadAreas request for one province, so one request leads to the
 * next. A city response fills the city adapter. Failures and empty arrays change nothing.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AreaDataCallback implements ApiListener {
    final AreasFragment fragment;
    final String parentId;

    AreaDataCallback(AreasFragment fragment, String parentId) {
        this.fragment = fragment;
        this.parentId = parentId;
    }

    @Override
    public final void onFailure(Object response) {
    }

    @Override
    public final void onSuccess(Object result) {
        JSONArray array = (JSONArray)result;
        // An empty array leaves both adapters as they were.
        if(array.length() != 0) {
            if("0".equals(this.parentId)) {
                this.fragment.provinceAdapter.setItems(array);
                try {
                    // When a province id is already set (not -1), its cities are requested at
                    // once. Otherwise the first province becomes selectedProvince, is highlighted,
                    // and its cities are requested.
                    if(this.fragment.provinceId != -1) {
                        AreasFragment.loadAreas(this.fragment, "" + this.fragment.provinceId);
                        Logger.logError("jsonArray", "3 :" + array.toString());
                    }
                    else {
                        Logger.logError("jsonArray", "2 :" + array.toString());
                        JSONObject province = this.fragment.provinceAdapter.getJsonItem(0);
                        this.fragment.selectedProvince = province;
                        if(this.fragment.provinceId == -1) {
                            this.fragment.provinceAdapter.setSelectedPosition(0);
                        }

                        // _id is read as an Integer and sent back as a string parent id for the
                        // city request.
                        int provinceId = ((Integer)this.fragment.selectedProvince.get("_id")).intValue();
                        AreasFragment.loadAreas(this.fragment, String.valueOf(provinceId));
                    }
                }
                catch (JSONException e) {
                    Logger.logDebug("AreasFragment", String.valueOf(e));
                }
            }
            else {
                Logger.logError("jsonArray", "1 :" + array.toString());
                this.fragment.cityAdapter.setItems(array);
            }
        }
    }
}
