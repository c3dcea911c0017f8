package com.calsazo.education;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

/**
 * Pull down reloads the conversation list from page 1; pull up asks for the next page.
 */
final class InteractionStudyRefreshListener implements m<ListView> {

	final InteractionStudyListFragment fragment;

	InteractionStudyRefreshListener(InteractionStudyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		fragment.refreshFirstPage();
	}

	/**
	 * The page number is sent as a decimal string: page 4 goes out as "4".
	 */
	@Override
	public final void b() {
		// currentPage already points past the last page that returned items.
		fragment.requestPage(fragment.currentPage + "");
	}

}
