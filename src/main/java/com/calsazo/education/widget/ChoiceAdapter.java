/*
 * Feeds the owning ChoiceDialog's items array to its list as one text row per string. It reads the
 * array on every call, so the array must be non-null while the list is shown.
 */
package com.calsazo.education.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.calsazo.education.R;

public final class ChoiceAdapter extends BaseAdapter
{
  final ChoiceDialog owner;

  public ChoiceAdapter(ChoiceDialog owner)
  {
    this.owner = owner;
  }

  public final int getCount()
  {
    return this.owner.items.length;
  }

  public final Object getItem(int position)
  {
    return this.owner.items[position];
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  /**
   * Inflates a new row on every call instead of reusing convertView.
   */
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = this.owner.getLayoutInflater().inflate(R.layout.listview_dialog_item, null);
    TextView textView = (TextView)view.findViewById(R.id.choicetv);
    textView.setText(this.owner.items[position]);
    return view;
  }
}
