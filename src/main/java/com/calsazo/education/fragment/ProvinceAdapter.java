/*
 * List adapter for the province column of the area picker. It holds the loaded JSON objects and
 * one selected position, and draws rows through a holder it reuses. AreaDataCallback fills it and
 * may select the first row, while ProvinceClickListener reads its items and moves the selection.
 * Every change to the items or the selection calls notifyDataSetChanged so the rows redraw.
 */
package com.calsazo.education.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.util.Logger;

public final class ProvinceAdapter extends BaseAdapter {
    final AreasFragment fragment;
    /**
     * -1 means nothing is selected, so getView matches no row.
     */
    private int selectedPosition;
    private ArrayList<JSONObject> items;

    @Override
    public Object getItem(int position) {
        return this.getJsonItem(position);
    }

    ProvinceAdapter(AreasFragment fragment) {
        this.selectedPosition = -1;
        this.items = new ArrayList<>();
        this.fragment = fragment;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the raw position, which is -1 when nothing is selected.
     */
    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Replaces the whole list. An entry that fails to parse is logged and left out.
     */
    public void setItems(JSONArray jsonArray) {
        this.items.clear();
        int i;
        for(i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A row whose _id equals the fragment's cityId becomes the selected row and is
                // stored as selectedCity. selectedPosition is not cleared first, so with no match
                // the old selection remains.
                if(jsonObject.getInt("_id") == this.fragment.cityId) {
                    this.selectedPosition = i;
                    this.fragment.selectedCity = jsonObject;
                }

                this.items.add(jsonObject);
            }
            catch (JSONException e) {
                Logger.logDebug("AreasFragment", String.valueOf(e));
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
     */
    public JSONObject getJsonItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((long)position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaViewHolder holder;
        // Only a new row is inflated and given a holder; recycled rows reuse the holder kept in
        // their tag.
        if(convertView == null) {
            holder = new AreaViewHolder(this.fragment);
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(0x7F030086, null);
            holder.container = (RelativeLayout)convertView.findViewById(0x7F0B0298);
            holder.titleView = (TextView)convertView.findViewById(0x7F0B0299);
            holder.checkIcon = (ImageView)convertView.findViewById(0x7F0B0297);
            convertView.setTag(holder);
        }
        else {
            holder = (AreaViewHolder)convertView.getTag();
        }

        // The selected row gets a white background (-1 is opaque white), a yellow title and a
        // visible check icon. Other rows get a light grey background, dark text and an INVISIBLE
        // icon, which keeps its space so the titles don't shift. Each branch sets all three
        // because recycled rows keep their old state.
        if(this.selectedPosition == position) {
            holder.container.setBackgroundColor(-1);
            holder.titleView.setTextColor(Color.rgb(245, 216, 83));
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.container.setBackgroundColor(Color.rgb(247, 247, 247));
            holder.titleView.setTextColor(Color.rgb(51, 51, 51));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        JSONObject item = this.getJsonItem(position);
        try {
            // If name is missing, the error is logged and a recycled row keeps its previous text.
            holder.titleView.setText(item.getString("name"));
        }
        catch (JSONException e) {
            Logger.logDebug("AreasFragment", String.valueOf(e));
        }

        return convertView;
    }
}
