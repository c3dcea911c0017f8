/*
 * Thread that owns a Looper and a DrawHandler and redraws the target DrawingCanvas onto a
 * SurfaceHolder in a self-repeating loop. setTarget supplies the holder and canvas that the
 * handler reads. run builds the handler and sends the first request, and quitLooper ends the loop.
 */
package com.teldalor.whiteboard;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public final class DrawingThread extends Thread
{
  /**
   * Null until run() has prepared the looper, so requestDraw and quitLooper do nothing before the
   * thread starts.
   */
  private Handler handler;
  SurfaceHolder holder;
  DrawingCanvas canvas;

  public DrawingThread(String name)
  {
    super(name);
  }

  public final void setTarget(SurfaceHolder holder, DrawingCanvas canvas)
  {
    this.holder = holder;
    this.canvas = canvas;
  }

  @Override
  public final void run()
  {
    // The looper must exist before the handler is built, because a Handler binds to the current
    // thread's looper.
    Looper.prepare();
    this.handler = new DrawHandler(this);
    requestDraw();
    Looper.loop();
  }

  public final void requestDraw()
  {
    if (this.handler != null)
      this.handler.sendEmptyMessage(1);
  }

  public final void quitLooper()
  {
    if (this.handler != null)
    {
      // quitSafely, from API 18, lets messages already due finish before the loop stops. Older
      // versions use quit, which drops pending messages.
      if (Build.VERSION.SDK_INT >= 18)
        this.handler.getLooper().quitSafely();
      else
        this.handler.getLooper().quit();
    }
  }
}
