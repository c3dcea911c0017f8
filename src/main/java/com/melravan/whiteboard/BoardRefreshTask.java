/*
 * Runnable that clears WhiteBoardGame's pixmap cache when run; run does not use the DrawHandler it
 * keeps.
 */
package com.melravan.whiteboard;

final class BoardRefreshTask implements Runnable {

    BoardRefreshTask(DrawHandler drawhandler) {
        super();
        parent = drawhandler;
    }

    @Override
    public final void run() {
        WhiteBoardGame.clearPixmapCache();
    }

    final DrawHandler parent;
}
