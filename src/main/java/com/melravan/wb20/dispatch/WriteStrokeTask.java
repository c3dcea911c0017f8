/*
 * Converts a finished stroke from screen pixels to dips and hands it to the file service. Run from
 * ReadingGameListener's handler, it copies the width and color into a new FileToWrite20 and
 * rebuilds each point with converted, y-flipped coordinates and its original timestamp. It then
 * writes the result if a service instance exists.
 */
package com.melravan.wb20.dispatch;

import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;
import com.melravan.whiteboard.FileToWrite20;
import com.melravan.whiteboard.StrokePath;
import com.melravan.whiteboard.WhiteBoardGame;
import com.melravan.wb20.service.WBWritingFileService20;
import com.xxb2.protobuf.WBProtocol.WBCmdPoint;

final class WriteStrokeTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ReadingGameListener readingGameDispatcher = this.dispatcher;
        StrokePath strokePath = this.data;
        FileToWrite20 fileToWrite = new FileToWrite20();
        // The cast truncates the converted width, so 3.7 becomes 3.
        fileToWrite.strokeWidth = (int) BitmapUtil.px2dip(readingGameDispatcher.context, strokePath.getStrokeWidth() * 1.0f);
        fileToWrite.color = Utils.getAndroidColor(strokePath.getColor());
        for (WBCmdPoint wBCmdPoint : strokePath.getPoints()) {
            WBCmdPoint.Builder newBuilder = WBCmdPoint.newBuilder();
            float px2dip = BitmapUtil.px2dip(readingGameDispatcher.context, wBCmdPoint.getX()) * 1.0f;
            // flip the y axis against the screen height
            float px2dip2 = BitmapUtil.px2dip(readingGameDispatcher.context, WhiteBoardGame.screenHeight - wBCmdPoint.getY()) * 1.0f;
            // Flipping puts the origin at the bottom: with screenHeight 1920, a y of 1800 px
            // becomes 120 px before dip conversion.
            newBuilder.setX(px2dip);
            newBuilder.setY(px2dip2);
            newBuilder.setTimestamp(wBCmdPoint.getTimestamp());
            fileToWrite.points.add(newBuilder.build());
        }
        WBWritingFileService20 instance = WBWritingFileService20.getInstance();
        if (instance != null) {
            instance.writeStroke(fileToWrite);
        }
    }



    WriteStrokeTask(ReadingGameListener readingGameDispatcher, StrokePath strokePath) {
        this.dispatcher = readingGameDispatcher;
        this.data = strokePath;
    }

    final ReadingGameListener dispatcher;
    private final StrokePath data;
}
