package com.melravan.whiteboard;

final class DrawPointRunnable
  implements Runnable
{
  DrawPointRunnable( PlayerHandler paramHandler, float paramFloat1, float paramFloat2, int paramInt2 )
  {
    this.handler = paramHandler;
    this.x = paramFloat1;
    this.y = paramFloat2;
    this.action = paramInt2;
  }

  public final void run()
  {
      // Always redraws, used for the pen-up point or the last point of a batch.
      handler.fragment .game.handlePointData( this.x, this.y, this.action, true );
  }

  final PlayerHandler handler;

  private final int action;
  private final float x;
  private final float y;
}
