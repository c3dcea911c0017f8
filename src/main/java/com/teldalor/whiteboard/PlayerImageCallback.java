/*
 * Bitmap load result for the player canvas. On success the bitmap goes onto the target
 * BitmapStroke, which is then added to the canvas store as a page. On failure a long toast is
 * shown.
 */
package com.teldalor.whiteboard;

import android.graphics.Bitmap;
import android.widget.Toast;

final class PlayerImageCallback implements BitmapLoadCallback
{
  private final BitmapStroke target;
  final PlayerCanvas canvas;

  PlayerImageCallback(PlayerCanvas canvas, BitmapStroke target)
  {
    this.canvas = canvas;
    this.target = target;
  }

  @Override
  public final void onLoadComplete(Bitmap bitmap)
  {
    // The bitmap is set first so the stroke is complete when it joins the page list.
    this.target.setBitmap(bitmap);
    this.canvas.store.addPage(this.target);
  }

  @Override
  public final void onLoadFailed()
  {
    Toast.makeText(this.canvas.getContext(), "题目图片不存在", Toast.LENGTH_LONG).show();
  }
}
