/*
 * Moves the board back one page when the previous arrow is tapped, updating both arrows and the
 * page label.
 */
package com.melravan.whiteboard;

import android.view.View;

import com.teldalor.whiteboard.R;

final class PrevPageClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	PrevPageClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		WhiteBoardGame whiteBoardGame = fragment.game;

		int index = whiteBoardGame.getCurrentPageIndex();
		// The label is one-based, so going back from index 3 to index 2 shows "3". At index 0, or
		// -1 when no page screen is current, the tap does nothing.
		if (index > 1)
		{
			fragment.prevArrow.setImageResource(R.drawable.larrow);
			fragment.nextArrow.setImageResource(R.drawable.rarrow);
			fragment.pageLabel.setText("" + index);
			DrawFragment2.updatePageView(fragment,false);
		} else if (index == 1)
		{
			// Moving from index 1 reaches the first page, so the previous arrow is shown disabled.
			fragment.prevArrow.setImageResource(R.drawable.larrow_disable);
			fragment.nextArrow.setImageResource(R.drawable.rarrow);
			fragment.pageLabel.setText("1");
			DrawFragment2.updatePageView(fragment,false);
		}
	}
}
