/*
 * Pull-to-refresh callbacks for the teacher dynamic list. Each one sets the activity's isRefresh
 * flag before it calls loadDynamicList, so the load can tell a full reload from a next-page
 * request.
 */
package com.calsazo.education.activity;

import android.widget.ListView;

import com.calsazo.education.model.DynamicItem;

final class DynamicListRefreshListener
  implements com.handmark.pulltorefresh.library.m<ListView>
{
	final DynamicTeacherListActivity activity;

	DynamicListRefreshListener(DynamicTeacherListActivity activity)
	{
		this.activity = activity;
	}

	// Pull down: reload from the start.
	@Override
	public final void a()
	{
		this.activity.isRefresh = true;
		this.activity.loadDynamicList(null);
	}

	// Pull up: load the page after the last shown item.
	@Override
	public final void b()
	{
		this.activity.isRefresh = false;
		DynamicItem lastItem = null;
		// With an empty adapter there is no last item, so no next-page request is made. Otherwise
		// the last item's id is passed, e.g. with 20 items the id of item 19.
		if (this.activity.adapter.getCount() != 0)
			lastItem = (DynamicItem)this.activity.adapter.getItem(-1 + this.activity.adapter.getCount());
		if (lastItem != null)
			this.activity.loadDynamicList(lastItem.getDynamicItemCommon().getId());
	}
}
