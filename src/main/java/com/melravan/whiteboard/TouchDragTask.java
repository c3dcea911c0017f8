/*
 * Replays a pen drag at a point as a touch drag on the current game screen and logs it under
 * penData. Screens that are not a BaseScreen ignore it.
 */
package com.melravan.whiteboard;

import android.util.Log;

import com.badlogic.gdx.Screen;

final class TouchDragTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        WhiteBoardGame game = this.fragment.game;
        float f = this.pointX;
        float f2 = this.pointY;
        Log.d("penData", "drag x = " + f + " y= " + f2);
        Screen screen = game.getScreen();
        // The coordinates are truncated to int, and 0 is passed for the remaining touchDragged
        // argument.
        if (screen instanceof BaseScreen) {
            ((BaseScreen) screen).touchDragged((int) f, (int) f2, 0);
        }
    }

    TouchDragTask(DrawFragment2 fragment, float f, float f2) {
        this.fragment = fragment;
        this.pointX = f;
        this.pointY = f2;
    }

    final DrawFragment2 fragment;
    private final float pointX;
    private final float pointY;
}
