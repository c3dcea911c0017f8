/*
 * Handler on the drawing thread's looper that repaints once per message and then queues the next
 * message, so frames run in a continuous loop. Each pass locks the owner's surface canvas, draws
 * the DrawingCanvas into it under the holder's monitor, and posts the result.
 */
package com.teldalor.whiteboard;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;

final class DrawHandler extends Handler
{
  final DrawingThread owner;

  DrawHandler(DrawingThread owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message message)
  {
    Canvas canvas = null;

    try
    {
      // lockCanvas returns null when the surface is not ready, so the null check below skips
      // drawing.
      canvas = this.owner.holder.lockCanvas(null);
      synchronized (this.owner.holder)
      {
        if ((this.owner.canvas != null) && (canvas != null))
          this.owner.canvas.onDraw(canvas);
      }
    
    }
    finally
    {
      // Unlocking in finally releases the surface even when onDraw throws.
      if (canvas != null)
        this.owner.holder.unlockCanvasAndPost(canvas);
    }
    // Re-requesting after every frame keeps the loop alive until the looper quits.
    this.owner.requestDraw();
  }
}
