/*
 * Advances the board one page when the next arrow is tapped. It updates both arrows and the page
 * label, and records the highest page number reached in the static usedPages.
 */
package com.melravan.whiteboard;

import android.util.Log;
import android.view.View;

import com.teldalor.whiteboard.R;

final class NextPageClickListener implements View.OnClickListener {

	final DrawFragment2 fragment;

	NextPageClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {

		WhiteBoardGame game = fragment.game;
		int index = game.getCurrentPageIndex();

		// Pages are zero-based, so index 3 is the last index from which this listener moves on.
		int maxPages = 4;

		// The label is one-based and shows the page being moved to, so it is index+2. For example,
		// from index 0 the label becomes "2".
		if (index >= 0 && index < maxPages - 1) {
			fragment.prevArrow.setImageResource(R.drawable.larrow);
			fragment.nextArrow.setImageResource(R.drawable.rarrow);
			fragment.pageLabel.setText("" + (index + 2));
			DrawFragment2.updatePageView(fragment,true);

		} else if (index == maxPages - 1)
		{
			// Moving from index 3 lands on index 4, labelled 5, so the next arrow is shown
			// disabled.
			fragment.prevArrow.setImageResource(R.drawable.larrow);
			fragment.nextArrow.setImageResource(R.drawable.rarrow_disable);
			fragment.pageLabel.setText("" + (index + 2));
			DrawFragment2.updatePageView(fragment,true);
		}

		// This runs even when no page change happens: a tap at index 4 would give 6, and the clamp
		// below brings it back to 5.
		if (DrawFragment2.usedPages < (index + 2))
			DrawFragment2.usedPages = index + 2;

		if (DrawFragment2.usedPages > 5)
			DrawFragment2.usedPages = 5;

		Log.d("usePage", "usep " + DrawFragment2.usedPages);
	}
}
