package com.melravan.whiteboard;

final class SetPageRunnable
  implements Runnable
{
  SetPageRunnable( PlayerHandler paramHandler, int paramInt1 )
  {
    this.handler = paramHandler;
    this.page = paramInt1;
  }

  public final void run()
  {
    // The page number is passed straight through with no range check here.
    handler.fragment .game.switchToPage( this.page );
  }
  final PlayerHandler handler;

  private final int page;
}
