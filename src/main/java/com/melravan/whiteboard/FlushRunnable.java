/*
 * Runnable that calls the game's refreshWritingScreen; PlayerHandler posts it for type 5 of
 * message 958.
 */
package com.melravan.whiteboard;

final class FlushRunnable
  implements Runnable
{
  FlushRunnable( PlayerHandler handler )
  {
    this.handler = handler;
  }

  public final void run()
  {
      handler.fragment .game.refreshWritingScreen();
  }
  final PlayerHandler handler;
}
