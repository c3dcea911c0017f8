/*
 * Gives EvaluateListFragment both m callbacks with empty bodies, so neither a() nor b() has any
 * effect.
 */
package com.calsazo.education;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m;

final class EvaluateListRefreshListener implements m<ListView> {
	final EvaluateListFragment fragment;
	
	EvaluateListRefreshListener(EvaluateListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void a() {
	}

	@Override
	public final void b() {
	}

}
