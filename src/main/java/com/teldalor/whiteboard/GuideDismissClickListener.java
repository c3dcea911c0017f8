/*
 * Dismisses the help guide: it first stores the guide-read preference and then removes the help
 * layout from view.
 */
package com.teldalor.whiteboard;

import android.view.View;

import com.melravan.utils.PrefAppStore;

final class GuideDismissClickListener
implements View.OnClickListener {

	final DrawFragment fragment;
	
	GuideDismissClickListener(DrawFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		PrefAppStore.setGuideRead(fragment.getActivity());
		// GONE also frees the layout space the guide occupied.
		fragment.helpLayout.setVisibility(View.GONE);
	}
	
}
