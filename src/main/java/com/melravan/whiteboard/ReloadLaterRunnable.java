package com.melravan.whiteboard;

final class ReloadLaterRunnable
  implements Runnable
{
  ReloadLaterRunnable( PlayerHandler paramHandler )
  {
    this.handler = paramHandler;
  }

  public final void run()
  {
      // Same board call as ReloadRunnable, posted for message 1002.
      handler.fragment .game.refreshReadingScreen();
  }
    final PlayerHandler handler;

}
