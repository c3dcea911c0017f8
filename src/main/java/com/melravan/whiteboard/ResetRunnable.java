/*
 * Runnable that calls the game's resetAllScreens and then stops the reading service; PlayerHandler
 * posts it for state 5.
 */
package com.melravan.whiteboard;

final class ResetRunnable
        implements Runnable {
    ResetRunnable(PlayerHandler playerHandler) {
        this.handler = playerHandler;
    }

    public final void run() {
        this.handler.fragment.game.resetAllScreens();
        WhiteBoardGame.stopReadingService();
    }

    final PlayerHandler handler;
}
