/*
 * List adapter for the city column of the area picker. It keeps the loaded JSON objects in a list,
 * remembers one selected position, and draws each row through a holder it reuses. setItems and
 * setSelectedPosition both call notifyDataSetChanged so the list redraws, and getView colors the
 * selected row differently and shows each item's name.
 */
package com.calsazo.education.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calsazo.education.util.Logger;

public final class CityAdapter extends BaseAdapter {
    final AreasFragment fragment;
    /**
     * -1 means no row is selected, so getView matches no position.
     */
    private int selectedPosition;
    private ArrayList<JSONObject> items;

    @Override
    public Object getItem(int position) {
        return this.getJsonItem(position);
    }

    CityAdapter(AreasFragment fragment) {
        this.selectedPosition = -1;
        this.items = new ArrayList<>();
        this.fragment = fragment;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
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
                // A row whose _id equals the fragment's provinceId becomes the selected row and is
                // stored as selectedProvince. selectedPosition is not reset first, so with no
                // match the earlier selection stays.
                if(jsonObject.getInt("_id") == this.fragment.provinceId) {
                    this.selectedPosition = i;
                    this.fragment.selectedProvince = jsonObject;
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
            convertView = this.fragment.getActivity().getLayoutInflater().inflate(0x7F030188, null);
            holder.dividerView = (TextView)convertView.findViewById(0x7F0B0657);
            holder.titleView = (TextView)convertView.findViewById(0x7F0B0658);
            holder.container = (RelativeLayout)convertView.findViewById(0x7F0B0298);
            convertView.setTag(holder);
        }
        else {
            holder = (AreaViewHolder)convertView.getTag();
        }

        // The selected row gets a white background (-1 is opaque white) with a yellow title and
        // divider. Other rows get a grey background and divider with dark text. Both branches set
        // every color because recycled views keep their old colors.
        if(this.selectedPosition == position) {
            holder.container.setBackgroundColor(-1);
            holder.titleView.setTextColor(Color.rgb(245, 216, 83));
            holder.dividerView.setBackgroundColor(Color.rgb(245, 216, 83));
        }
        else {
            holder.container.setBackgroundColor(Color.rgb(224, 224, 224));
            holder.titleView.setTextColor(Color.rgb(51, 51, 51));
            holder.dividerView.setBackgroundColor(Color.rgb(224, 224, 224));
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
