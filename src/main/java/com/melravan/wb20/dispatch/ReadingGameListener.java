/*
 * Routes BoardImage events to the file service and the hosting context. Strokes, pen points,
 * clears and time updates become Runnable tasks posted to one Handler, so they run in call order
 * on that handler's thread, while pen data is written at once on the calling thread.
 */
package com.melravan.wb20.dispatch;

import android.content.Context;
import android.os.Handler;

import com.melravan.whiteboard.StrokePath;
import com.melravan.wb20.service.WBWritingFileService20;
import com.xxb2.protobuf.WBProtocol.WBCmdPen;

public final class ReadingGameListener implements BoardImage {
    public ReadingGameListener(Context context) {
        this.context = context;
    }


    @Override // com.melravan.wb20.dispatch.BoardImage
    public final void onStrokeFinished(StrokePath strokePath) {
        this.handler.post(new WriteStrokeTask(this, strokePath));
    }


    @Override // com.melravan.wb20.dispatch.BoardImage
    public final void onPenData(int i, float f, long j, WBCmdPen.Type type, long j2) {
        WBWritingFileService20 instance = WBWritingFileService20.getInstance();
        // Because this bypasses the handler, these writes come before any posted tasks that are
        // still pending.
        if (instance != null) {
            instance.writePen(type, j2);
            instance.writeStyle(i, f, j);
        }
    }


    @Override // com.melravan.wb20.dispatch.BoardImage
    public final void onPenPoint(int i, int i2, long j) {
        this.handler.post(new DrawRefreshTask(this, i, i2, j));
    }


    @Override // com.melravan.wb20.dispatch.BoardImage
    public final void clear() {
        this.handler.post(new PlayerRefreshTask(this));
    }

    @Override // com.melravan.wb20.dispatch.BoardImage
    public final void onTimeUpdate(long j) {
        this.handler.post(new ServiceTimeTask(this, j));
    }


    /**
     * A no-argument Handler uses the Looper of the thread that constructs this listener, so that
     * thread must have one.
     */
    Handler handler = new Handler();
    Context context;
}
