/*
 * Click handler that toggles play or pause on the shared WBReadingFileService and resets the
 * fragment's currentTime to its startTime. When getInstance returns null, nothing happens.
 */
package com.teldalor.whiteboard;

import android.view.View;

import com.melravan.whiteboard.service.WBReadingFileService;

final class PlayerResetClickListener implements View.OnClickListener {
    final PlayerFragment fragment;

    PlayerResetClickListener(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WBReadingFileService instance = WBReadingFileService.getInstance();
        if (instance != null) {
            instance.getState();
            instance.togglePlayPause();
            // The time is reset only after the toggle, and only while a service instance exists.
            this.fragment.currentTime = this.fragment.startTime;
        }
    }
}
