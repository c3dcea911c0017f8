/*
 * Click listener that toggles playback through a static PlayerFragment2 call, then rewinds the
 * position to startPosition.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ResetClickListener
  implements View.OnClickListener
{
  final PlayerFragment2 fragment;

  ResetClickListener(PlayerFragment2 fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
      PlayerFragment2.togglePlayback();
    fragment. position = fragment.startPosition;
  }
}
