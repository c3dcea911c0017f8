/*
 * Receives group-collapse events from an expandable list for an AudioWalletRecordFragment, but
 * takes no action when a group collapses.
 */
package com.calsazo.education;

import android.widget.ExpandableListView;

/**
 * 组折叠监听
 */
final class AudioWalletGroupCollapseListener implements
			ExpandableListView.OnGroupCollapseListener {
		final AudioWalletRecordFragment fragment;

		AudioWalletGroupCollapseListener(AudioWalletRecordFragment audioWalletRecordFragment) {
			this.fragment = audioWalletRecordFragment;
		}

		@Override
		public final void onGroupCollapse(int groupPosition) {

		}
	}
