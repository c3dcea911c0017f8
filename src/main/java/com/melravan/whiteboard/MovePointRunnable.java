/*
 * Runnable that sends one point and action to the game's handlePointData with the redraw flag
 * false. PlayerHandler uses it for each point of a batch except a pen-up point and the last one.
 */
package com.melravan.whiteboard;

final class MovePointRunnable
  implements Runnable
{
  MovePointRunnable( PlayerHandler handler, float x, float y, int action )
  {
    this.handler = handler;
    this.x = x;
    this.y = y;
    this.action = action;
  }

  public final void run()
  {
    handler.fragment .game.handlePointData( this.x, this.y, this.action, false );
  }
  final PlayerHandler handler;
  private final int action;
  private final float x;
  private final float y;
}
