package com.calsazo.education.widget;

import com.actionbarsherlock.internal.nineoldandroids.animation.ValueAnimator;
import com.calsazo.education.util.Logger;

final class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	final DispatchTouchRl owner;

	SlideAnimationListener(DispatchTouchRl owner) {
		this.owner = owner;
	}

	/**
	 * Scrolls both layouts by the change of the animated slide distance.
	 *
	 * @param animation
	 */
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {

		// The animated value is the total distance so far; each update scrolls both layouts by the
		// change since the last update.
		int slideDistance = (Integer) animation.getAnimatedValue();

		// Both layouts scroll by the same amount so they stay aligned.
		owner.contentView.scrollBy(0, slideDistance - owner.settleOffset);
		owner.headerView.scrollBy(0, slideDistance - owner.settleOffset);
		Logger.logVerbose("slideDistance", slideDistance + " lastSd: " + owner.settleOffset + " scrollBy : " + (slideDistance - owner.settleOffset));
		// settleOffset must be reset to the start value before each new animation, or the
		// first step scrolls by a wrong amount.
		owner.settleOffset = slideDistance;
	}
}
