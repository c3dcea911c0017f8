/*
 * Callbacks through which pen data, pen points, finished strokes, clears and time updates reach a
 * receiver such as ReadingGameListener.
 */
package com.melravan.wb20.dispatch;

import com.melravan.whiteboard.StrokePath;
import com.xxb2.protobuf.WBProtocol.WBCmdPen;

public interface BoardImage {
    void onStrokeFinished(StrokePath strokePath);
    void onPenData(int i, float f, long j, WBCmdPen.Type type, long j2);
    void onPenPoint(int i, int i2, long j);
    void clear();
    void onTimeUpdate(long j);
}
