/*
 * Opens DynamicTeacherDetailActivity for a tapped dynamic in the teacher list. It passes the
 * item's teacher_trend_id as the "dynamic_id" extra.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.model.DynamicItem;

final class DynamicItemClickListener
  implements AdapterView.OnItemClickListener
{
	final DynamicTeacherListActivity activity;

	DynamicItemClickListener(DynamicTeacherListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Nothing happens while the adapter is missing or empty. The list position is shifted down
		// by one, so tapping position 1 reads adapter item 0.
		if ((this.activity.adapter != null) && (this.activity.adapter.getCount() != 0))
		{
			DynamicItem item = (DynamicItem)this.activity.adapter.getItem(position - 1);
			// A null item opens nothing.
			if (item != null)
			{
				Intent intent = new Intent(this.activity, DynamicTeacherDetailActivity.class);
				intent.putExtra("dynamic_id", item.getDynamicItemCommon().teacher_trend_id);
				this.activity.startActivity(intent);
			}
		}
	}
}
