/*
 * Click listener that hides the fragment's beginner hint view with GONE, so it takes no layout
 * space.
 */
package com.melravan.whiteboard;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {
	final DrawFragment2 fragment;

	HideViewClickListener(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void onClick(View v) {
		// 隐藏新手提示
		fragment.hintView.setVisibility(View.GONE);
	}
}
