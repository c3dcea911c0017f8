/*
 * Moves the PenScreen cursor to a pen position. It does nothing unless the current screen is a
 * PenScreen, the writer is ready and the cursor is shown.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.Screen;

final class PointerPositionTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        WhiteBoardGame game = this.fragment.game;
        float f = this.pointX;
        float f2 = this.pointY;
        Screen screen = game.getScreen();
        if (screen instanceof PenScreen) {
            PenScreen penScreen = (PenScreen) screen;
            if (WhiteBoardGame.isWriterReady() && !penScreen.cursorHidden) {
                // The coordinates are truncated toward zero, so 12.9 becomes 12.
                penScreen.touchX = (int) f;
                penScreen.touchY = (int) f2;
            }
        }
    }

    PointerPositionTask(DrawFragment2 fragment, float f, float f2) {
        this.fragment = fragment;
        this.pointX = f;
        this.pointY = f2;
    }

    final DrawFragment2 fragment;
    private final float pointX;
    private final float pointY;
}
