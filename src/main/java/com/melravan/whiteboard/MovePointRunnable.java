package com.melravan.whiteboard;

final class MovePointRunnable
  implements Runnable
{
  MovePointRunnable( PlayerHandler paramHandler, float paramFloat1, float paramFloat2, int paramInt2 )
  {
    this.handler = paramHandler;
    this.x = paramFloat1;
    this.y = paramFloat2;
    this.action = paramInt2;
  }

  public final void run()
  {
    // Never redraws, letting a later point in the batch do it.
    handler.fragment .game.handlePointData( this.x, this.y, this.action, false );
  }
  final PlayerHandler handler;
  private final int action;
  private final float x;
  private final float y;
}
