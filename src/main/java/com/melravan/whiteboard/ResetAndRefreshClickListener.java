package com.melravan.whiteboard;

import android.view.View;

final class ResetAndRefreshClickListener
  implements View.OnClickListener
{
  final PlayerFragment2 fragment;

  ResetAndRefreshClickListener(PlayerFragment2 paramPlayerFragment2)
  {
    this.fragment = paramPlayerFragment2;
  }

  public final void onClick(View paramView)
  {
    // Rewinds to the start position first so the refreshed controls show it.
    fragment. position = fragment.startPosition;
      fragment.showControls();
  }
}
