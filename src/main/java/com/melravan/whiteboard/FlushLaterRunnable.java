/*
 * Runnable that calls the game's refreshWritingScreen; PlayerHandler posts it for message 1001.
 */
package com.melravan.whiteboard;

final class FlushLaterRunnable
  implements Runnable
{
  FlushLaterRunnable( PlayerHandler handler )
  {
    this.handler = handler;
  }

  public final void run()
  {
      handler.fragment .game.refreshWritingScreen();
  }
  final PlayerHandler handler;

}
