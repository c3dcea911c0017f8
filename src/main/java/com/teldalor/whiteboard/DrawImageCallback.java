/*
 * Bitmap load result for the drawing canvas. On success the bitmap is put on the target
 * BitmapStroke and that stroke is appended to the canvas store as a page. On failure a long toast
 * is shown.
 */
package com.teldalor.whiteboard;

import android.graphics.Bitmap;
import android.widget.Toast;

final class DrawImageCallback implements BitmapLoadCallback
{
  private final BitmapStroke target;
  final DrawingCanvas canvas;

  DrawImageCallback(DrawingCanvas canvas, BitmapStroke target)
  {
    this.canvas = canvas;
    this.target = target;
  }

  @Override
  public final void onLoadComplete(Bitmap bitmap)
  {
    // Setting the bitmap before adding means the page never enters the list without one.
    this.target.setBitmap(bitmap);
    this.canvas.store.addPage(this.target);
  }

  @Override
  public final void onLoadFailed()
  {
    Toast.makeText(this.canvas.getContext(), "题目图片不存在", Toast.LENGTH_LONG).show();
  }
}
