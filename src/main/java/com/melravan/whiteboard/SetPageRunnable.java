/*
 * Runnable posted for type 4 of message 958 that asks the game to switch to the given page number.
 */
package com.melravan.whiteboard;

final class SetPageRunnable
  implements Runnable
{
  SetPageRunnable( PlayerHandler handler, int page )
  {
    this.handler = handler;
    this.page = page;
  }

  public final void run()
  {
    handler.fragment .game.switchToPage( this.page );
  }
  final PlayerHandler handler;

  private final int page;
}
