package com.melravan.whiteboard;

import android.view.View;

final class ResetClickListener
  implements View.OnClickListener
{
  final PlayerFragment2 fragment;

  ResetClickListener(PlayerFragment2 paramPlayerFragment2)
  {
    this.fragment = paramPlayerFragment2;
  }

  public final void onClick(View paramView)
  {
      // The static reset runs before the position is rewound to the start position.
      PlayerFragment2.togglePlayback();
    fragment. position = fragment.startPosition;
  }
}
