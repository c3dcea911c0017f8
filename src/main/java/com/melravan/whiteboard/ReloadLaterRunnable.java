/*
 * Runnable that calls the game's refreshReadingScreen; PlayerHandler posts it for message 1002.
 */
package com.melravan.whiteboard;

final class ReloadLaterRunnable
  implements Runnable
{
  ReloadLaterRunnable( PlayerHandler handler )
  {
    this.handler = handler;
  }

  public final void run()
  {
      handler.fragment .game.refreshReadingScreen();
  }
    final PlayerHandler handler;

}
