/*
 * Posted by ReadingGameListener.clear, it tells the listener's context that the board was cleared,
 * but only when that context is a PlayerFragment2; otherwise it does nothing.
 */
package com.melravan.wb20.dispatch;

import com.melravan.whiteboard.PlayerFragment2;

final class PlayerRefreshTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        if (this.dispatcher.context instanceof PlayerFragment2) {
            ((PlayerFragment2) this.dispatcher.context).onBoardCleared();
        }
    }




    PlayerRefreshTask(ReadingGameListener readingGameDispatcher) {
        this.dispatcher = readingGameDispatcher;
    }

    final ReadingGameListener dispatcher;
}
