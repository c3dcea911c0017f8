/*
 * Shifts the game's startTime by an offset when run. For example, a startTime of 1000 with an
 * offset of 250 becomes 1250, and a negative offset moves it earlier.
 */
package com.melravan.whiteboard;

final class TimestampOffsetTask implements Runnable {
    @Override
    public final void run() {
        WhiteBoardGame game = this.fragment.game;
        long j = this.offset;
        game.startTime += j;
    }

    TimestampOffsetTask(DrawFragment2 fragment, long offset) {
        this.fragment = fragment;
        this.offset = offset;
    }

    final DrawFragment2 fragment;
    private final long offset;

}
