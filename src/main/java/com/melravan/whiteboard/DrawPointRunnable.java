/*
 * Runnable that sends one point and action to the game's handlePointData with the redraw flag
 * true. PlayerHandler uses it for a pen-up point and for the last point of a batch.
 */
package com.melravan.whiteboard;

final class DrawPointRunnable
  implements Runnable
{
  DrawPointRunnable( PlayerHandler handler, float x, float y, int action )
  {
    this.handler = handler;
    this.x = x;
    this.y = y;
    this.action = action;
  }

  public final void run()
  {
      handler.fragment .game.handlePointData( this.x, this.y, this.action, true );
  }

  final PlayerHandler handler;

  private final int action;
  private final float x;
  private final float y;
}
