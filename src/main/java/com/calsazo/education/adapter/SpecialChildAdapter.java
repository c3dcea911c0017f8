/*
 * Feeds the photo grid inside a learning-circle card. Each cell inflates
 * R.layout.layout_child_photo once, caches its ImageView in an IconHolder tag, and loads the
 * photo's url with the application's specialImageOptions. The list is set by reference through
 * setItems and may be null, in which case the grid shows no cells.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.viewholder.IconHolder;
import com.calsazo.education.model.SpecialChildItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public final class SpecialChildAdapter extends BaseAdapter
{
  private Context context;
  private LayoutInflater inflater;
  private ArrayList<SpecialChildItem> items;

  public SpecialChildAdapter(Context context)
  {
    this.context = context;
    inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }

  /**
   * Does not call notifyDataSetChanged. LearnCircleAdapter calls this before attaching the adapter
   * to the grid, which then reads the list.
   */
  public void setItems(ArrayList<SpecialChildItem> items) {
    this.items = items;
  }

  public int getCount()
  {
    if (items != null) {
      return items.size();
    }
    return 0;
  }

  public Object getItem(int position)
  {
    if (items != null) {
      return items.get(position);
    }
    return null;
  }

  public long getItemId(int position)
  {
    return 0L;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {

    IconHolder viewHolder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.layout_child_photo, null);

      viewHolder = new IconHolder();
      viewHolder.iconImage = ((ImageView)convertView.findViewById(R.id.iamge_special_photo));

      convertView.setTag(viewHolder);
    }

    viewHolder = (IconHolder)convertView.getTag();
    // getCount returns 0 for a null list; this check also keeps a direct getView call from
    // throwing in that case.
    if (items != null)
    {
      SpecialChildItem item = items.get(position);
      ImageLoader.getInstance().displayImage(item.url, viewHolder.iconImage, EDUApplication.specialImageOptions, null);
    }
    return convertView;
  }
}
