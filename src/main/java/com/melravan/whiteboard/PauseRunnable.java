/*
 * Runnable that calls the game's resetAllScreens; PlayerHandler posts it for state 2 of message
 * 996.
 */
package com.melravan.whiteboard;

final class PauseRunnable
  implements Runnable
{
  PauseRunnable( PlayerHandler handler )
  {
    this.handler = handler;
  }

  public final void run()
  {
      handler.fragment .game.resetAllScreens();
  }
   final PlayerHandler handler;
}
