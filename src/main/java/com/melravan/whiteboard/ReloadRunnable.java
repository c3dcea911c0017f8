/*
 * Runnable that calls the game's refreshReadingScreen; PlayerHandler posts it for type 6 of
 * message 958.
 */
package com.melravan.whiteboard;

final class ReloadRunnable
  implements Runnable
{
  ReloadRunnable( PlayerHandler handler )
  {
    this.handler = handler;
  }

  public final void run()
  {
      handler.fragment .game.refreshReadingScreen();
  }
  final PlayerHandler handler;
}
