/*
 * Click listener that asks its fragment to exit the player, whichever view was clicked.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ToggleClickListener
  implements View.OnClickListener
{
  final PlayerFragment2 fragment;

  ToggleClickListener(PlayerFragment2 fragment)
  {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    fragment.exitPlayer();
  }
}
