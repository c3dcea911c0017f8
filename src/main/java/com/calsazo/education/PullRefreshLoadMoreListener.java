/*
 * Listener whose only callback, a(), asks RequestTeacherChoiceActivity to load the next page
 * through its static loadMore.
 */
package com.calsazo.education;

import com.handmark.pulltorefresh.library.j;

final class PullRefreshLoadMoreListener implements j {
	
	final RequestTeacherChoiceActivity activity;
	PullRefreshLoadMoreListener(RequestTeacherChoiceActivity activity){
		this.activity = activity;
	}
	@Override
	public final void a() {
		
		RequestTeacherChoiceActivity.loadMore(activity);
		
	}

}
