/*
 * Click handler that sets the fragment's currentTime back to startTime before calling the static
 * PlayerFragment.restartPlayback on it.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class PlayerRestartClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayerRestartClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.currentTime = this.fragment.startTime;
        PlayerFragment.restartPlayback(this.fragment);
    }
}
