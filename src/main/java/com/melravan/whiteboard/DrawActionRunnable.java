/*
 * Runnable that forwards one point and action to the game's handlePointData. It chooses whether
 * that call redraws at once based on how many runnables the fragment still has queued.
 */
package com.melravan.whiteboard;

final class DrawActionRunnable implements Runnable {
    DrawActionRunnable(PlayerHandler handler, int action, float x, float y) {
        this.handler = handler;
        this.action = action;
        this.x = x;
        this.y = y;
    }

    public final void run() {
        // If the queue size cannot be read, i stays -1, below the threshold of 50, so the point
        // redraws.
        int i = -1;
        try {
            i = handler.fragment.getRunnables().size;
        } catch (Exception e) {
        }
        // skip the immediate redraw while many runnables are still queued, except on pen up
        if ((this.action != 1) && (i > 50)) {
            handler.fragment.game.handlePointData(this.x, this.y, this.action, false);
        } else {
            handler.fragment.game.handlePointData(this.x, this.y, this.action, true);
        }
    }

    final PlayerHandler handler;

    private final int action;
    private final float x;
    private final float y;
}
