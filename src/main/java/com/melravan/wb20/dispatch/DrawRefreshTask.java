/*
 * Posted by ReadingGameListener.onPenPoint, it records a page for a pen point and time in the file
 * service, then tells a DrawFragment2 context to update its page state.
 */
package com.melravan.wb20.dispatch;

import com.melravan.whiteboard.DrawFragment2;
import com.melravan.wb20.service.WBWritingFileService20;

final class DrawRefreshTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        WBWritingFileService20 instance = WBWritingFileService20.getInstance();
        // With no service instance the page write is skipped, but the page-state update below
        // still runs.
        if (instance != null) {
            instance.writePage(this.x, this.y, this.time);
        }
        if (this.dispatcher.context instanceof DrawFragment2) {
            ((DrawFragment2) this.dispatcher.context).updatePageState(false);
        }
    }



    DrawRefreshTask(ReadingGameListener readingGameDispatcher, int i, int i2, long j) {
        this.dispatcher = readingGameDispatcher;
        this.x = i;
        this.y = i2;
        this.time = j;
    }

    final ReadingGameListener dispatcher;
    private final int x;
    private final int y;
    private final long time;
}
