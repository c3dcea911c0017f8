/*
 * Click listener that rewinds the fragment's position to its startPosition and then shows the
 * playback controls.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ResetAndRefreshClickListener
  implements View.OnClickListener
{
  final PlayerFragment2 fragment;

  ResetAndRefreshClickListener(PlayerFragment2 fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    fragment. position = fragment.startPosition;
      fragment.showControls();
  }
}
