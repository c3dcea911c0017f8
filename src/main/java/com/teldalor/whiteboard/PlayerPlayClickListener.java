/*
 * Click handler that forwards the tap to PlayerFragment.handleBack, the same call the activity
 * makes for the back key.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class PlayerPlayClickListener
  implements View.OnClickListener
{
  final PlayerFragment fragment;

  PlayerPlayClickListener(PlayerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.handleBack();
  }
}
