package com.melravan.whiteboard;

import android.view.View;

final class ToggleClickListener
  implements View.OnClickListener
{
  final PlayerFragment2 fragment;

  ToggleClickListener(PlayerFragment2 paramPlayerFragment2)
  {
    this.fragment = paramPlayerFragment2;
  }

  public final void onClick(View paramView)
  {
    // All play/pause logic lives in the fragment; this only forwards the click.
    fragment.exitPlayer();
  }
}
