/*
 * Each pull-to-refresh gesture starts a new AudioRecordLoadTask for the fragment with "1" as its
 * only argument. A new task is needed every time because an AsyncTask cannot be executed twice.
 */
package com.calsazo.education;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView>
{
	final AudioWalletRecordFragment fragment;
	
	RecordRefreshListener(AudioWalletRecordFragment audiowalletrecordfragment)
	{
		fragment = audiowalletrecordfragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ExpandableListView> pulltorefreshbase)
	{
		String[] as = new String[1];
		as[0] = "1";
		(new AudioRecordLoadTask(fragment, (byte)0)).execute(as);
	}
}
