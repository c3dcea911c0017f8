/*
 * SeekBar listener that treats progress as seconds. On touch start it records the position in
 * milliseconds and stops the fragment following playback. On release, if the value changed, it
 * shows the new time and the progress view, disables the bar, zeroes the positions and seeks. In
 * every case it then resumes following playback.
 */
package com.melravan.whiteboard;

import android.view.View;
import android.widget.SeekBar;

final class ProgressSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final PlayerFragment2 fragment;

  ProgressSeekListener(PlayerFragment2 fragment)
  {
    this.fragment = fragment;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
    fragment.trackStart = (1000 * seekBar.getProgress());
      fragment.followPlayback = false;
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
    long position = seekBar.getProgress() * 1000;
    // Releasing at the starting value, such as 42 s back to 42 s, skips the seek.
    if (position != fragment.trackStart)
    {
        fragment.showCurrentTime(position / 1000);
        fragment.progress.setVisibility(View.VISIBLE);
      seekBar.setEnabled(false);
        PlayerFragment2 frag = fragment;
      fragment.startPosition =0L;
        frag .position = 0L;
        PlayerFragment2.seekTo(seekBar.getProgress());
    }
      fragment.followPlayback = true;
  }
}
