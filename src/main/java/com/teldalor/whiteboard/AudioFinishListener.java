/*
 * Click handler that finishes the activity hosting the given AudioFragment when the attached view
 * is tapped.
 */
package com.teldalor.whiteboard;

import android.view.View;

final class AudioFinishListener implements View.OnClickListener
{
  final AudioFragment fragment;

  AudioFinishListener(AudioFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    this.fragment.getActivity().finish();
  }
}
