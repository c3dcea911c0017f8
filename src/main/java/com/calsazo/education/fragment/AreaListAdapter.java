/*
 * Backs a list of areas at one of three levels, fixed at construction: 0 for provinces, 1 for
 * cities and 2 for districts. Callers hand in a level's list with a selected index through the
 * setters, which end in notifyDataSetChanged. getCount and getView read the list for the adapter's
 * own level, but getItem reads the list chosen by the fragment's level field. The row at the
 * selected index shows the check image and every other row hides it.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.model.AreaMode;

import java.util.ArrayList;

final class AreaListAdapter extends BaseAdapter {
  /**
   * At -1 no row is checked, because no position equals it.
   */
  private int selectedIndex = -1;
  private ArrayList<AreaMode.AreaItem> provinces;
  private ArrayList<AreaMode.AreaItem> cities;
  private ArrayList<AreaMode.AreaItem> districts;
  private LayoutInflater inflater = null;
  private int level;
  private Context context;
  final NewAreasFragment fragment;

  public AreaListAdapter(NewAreasFragment fragment, Context context, int level) {
    this.fragment = fragment;
    this.context = context;
    this.level = level;
    this.provinces = new ArrayList<>();
    this.cities = new ArrayList<>();
    this.districts = new ArrayList<>();
    this.inflater = LayoutInflater.from(this.context);
  }

  /**
   * Each setter clears the old list object and then holds the caller's list itself, not a copy;
   * clearing also empties that old object for anyone else still holding it.
   */
  public void setProvinces(ArrayList<AreaMode.AreaItem> list, int index) {
    this.provinces.clear();
    this.provinces = list;
    setSelectedIndex(index);
  }

  public void setCities(ArrayList<AreaMode.AreaItem> list, int index) {
    this.cities.clear();
    this.cities = list;
    setSelectedIndex(index);
  }

  public void setDistricts(ArrayList<AreaMode.AreaItem> list, int index) {
    this.districts.clear();
    this.districts = list;
    setSelectedIndex(index);
  }

  public void setSelectedIndex(int index) {
    this.selectedIndex = index;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A level outside 0 to 2 gives a count of 0, so the list shows no rows.
    int count = 0;
    switch (level) {
      case 0:
        count = provinces.size();
        break;
      case 1:
        count = cities.size();
        break;
      case 2:
        count = districts.size();
        break;
    }
    return count;
  }

  @Override
  public Object getItem(int position) {
    Object object = null;
    // Branches on the fragment's level, not this adapter's, and returns null when that level is
    // outside 0 to 2.
    if(fragment.level == 0) {
      object = provinces.get(position);
    } else if(fragment.level == 1) {
      object = cities.get(position);
    } else if(fragment.level == 2) {
      object = districts.get(position);
    }
    return object;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AreaItemViewHolder vHolder;
    // A view is inflated only when there is no recycled one; the holder in the tag then gives the
    // label and check views directly.
    if(convertView == null) {
      convertView = inflater.inflate(R.layout.new_area_list_item, null);
      vHolder = new AreaItemViewHolder(fragment, (byte) 0);
      vHolder.label = (TextView) convertView
        .findViewById(R.id.area_name);
      vHolder.check = (ImageView) convertView.findViewById(R.id.question_list_item_check);
      convertView.setTag(vHolder);
    } else {
      vHolder = (AreaItemViewHolder) convertView.getTag();
    }

    // With selectedIndex 2, row 2 gets a VISIBLE check and rows 0, 1 and 3 get GONE, which also
    // clears the check on a recycled row that showed it before.
    if(level == 0) {
      vHolder.label.setText(provinces.get(position).name);
      if(position == this.selectedIndex) {
        vHolder.check.setVisibility(View.VISIBLE);
      } else {
        vHolder.check.setVisibility(View.GONE);
      }
    } else if(level == 1) {
      vHolder.label.setText(cities.get(position).name);
      if(position == this.selectedIndex) {
        vHolder.check.setVisibility(View.VISIBLE);
      } else {
        vHolder.check.setVisibility(View.GONE);
      }
    } else if(level == 2) {
      vHolder.label.setText(districts.get(position).name);
      if(position == this.selectedIndex) {
        vHolder.check.setVisibility(View.VISIBLE);
      } else {
        vHolder.check.setVisibility(View.GONE);
      }
    }
    return convertView;
  }
}
