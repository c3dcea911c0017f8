/*
 * Implements both callbacks of the m interface for CoursewarePurchaseListFragment with empty
 * bodies, so neither call changes the fragment.
 */
package com.calsazo.education;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

final class CoursewarePurchaseRefreshListener implements m<ListView> {

	final CoursewarePurchaseListFragment fragment;
	
	CoursewarePurchaseRefreshListener(CoursewarePurchaseListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
	}

	@Override
	public final void b() {
	}

}
