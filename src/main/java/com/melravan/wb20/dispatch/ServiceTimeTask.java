/*
 * Posted by ReadingGameListener.onTimeUpdate, it passes the stored time to the file service's
 * writeClear, and it does nothing when no service instance exists.
 */
package com.melravan.wb20.dispatch;

import com.melravan.wb20.service.WBWritingFileService20;

final class ServiceTimeTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        WBWritingFileService20 instance = WBWritingFileService20.getInstance();
        if (instance != null) {
            instance.writeClear(this.time);
        }
    }



    ServiceTimeTask(ReadingGameListener readingGameDispatcher, long j) {
        this.dispatcher = readingGameDispatcher;
        this.time = j;
    }

    final ReadingGameListener dispatcher;
    private final long time;
}
