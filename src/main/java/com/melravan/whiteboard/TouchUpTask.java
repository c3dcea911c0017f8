/*
 * Replays a pen-up at a point as a touch release on the current game screen and logs it under
 * penData. Screens that are not a BaseScreen ignore it.
 */
package com.melravan.whiteboard;

import android.util.Log;

import com.badlogic.gdx.Screen;

final class TouchUpTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        WhiteBoardGame game = this.fragment.game;
        float f = this.pointX;
        float f2 = this.pointY;
        Log.d("penData", "up x = " + f + " y= " + f2);
        Screen screen = game.getScreen();
        // The coordinates are truncated to int, and 0 is passed for both remaining touchUp
        // arguments.
        if (screen instanceof BaseScreen) {
            ((BaseScreen) screen).touchUp((int) f, (int) f2, 0, 0);
        }
    }

    TouchUpTask(DrawFragment2 fragment, float f, float f2) {
        this.fragment = fragment;
        this.pointX = f;
        this.pointY = f2;
    }

    final DrawFragment2 fragment;
    private final float pointX;
    private final float pointY;
}
