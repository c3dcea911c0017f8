/*
 * Runnable that switches the game to readingScreens[to] when the current screen is a DrawCanvas
 * with a different screen id. It does nothing if the current screen is another type or already has
 * that id.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.Screen;

final class SwitchScreenRunnable
  implements Runnable
{
  SwitchScreenRunnable( PlayerHandler handler, int from, int to )
  {
    this.handler = handler;
    this.from = from;
    this.to = to;
  }

  public final void run()
  {
    WhiteBoardGame _board = handler.fragment .game;
    int _page = this.to;
    Screen _screen = _board.getScreen();
      if ((_screen instanceof DrawCanvas )) {
          if (_page == ((DrawCanvas) _screen).getScreenId()) {
              return;
          }
          // to is used directly as an index, so a value outside readingScreens throws.
          _board.setScreen(_board.readingScreens[_page]);
      }

  }

    private final int from;
    private final int to;

   final PlayerHandler handler;
}
