/*
 * Handles swipe gestures for QuestionDetailActivity. Each step scrolls the given view sideways by
 * the given amount. On the first action of an unswiped activity that may not finish, the layout is
 * scrolled back, isSwiped is set and onSwipeBack is called. An unswiped activity that may finish
 * is instead scrolled to the edge and finished. Once isSwiped is set, the first action does
 * nothing.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.widget.ItemActionListener;

final class SwipeBackListener implements ItemActionListener
{
	final QuestionDetailActivity activity;

	SwipeBackListener(QuestionDetailActivity questiondetailactivity)
	{
		activity = questiondetailactivity;
	}

	@Override
	public final void onItemAction(View view, int i)
	{
		view.scrollBy(i, 0);
	}

	@Override
	public final void onFirstAction()
	{
		if (!activity.canFinish && !activity.isSwiped) {
			activity.swipeBackLayout.scrollBack();
			activity.isSwiped = true;
			activity.onSwipeBack();
		} else if (activity.canFinish && !activity.isSwiped) {
			activity.swipeBackLayout.scrollToEdge();
			activity.finish();

		}
	}

	@Override
	public final void onLastAction()
	{
		if ((activity.canFinish || activity.isSwiped)
				&& activity.canFinish) {
			boolean swiped = activity.isSwiped;
		}
	}
}
