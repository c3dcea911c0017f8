/*
 * Runs recording steps on a looper thread for a writing service. Each message takes one item from
 * the service's write queue and acts only if the item and its points list are non-null. Message 1
 * is a one-second step that repeats until the service stops, then finishes the recording. Message
 * 2 sets up the player and sends the maximum duration.
 */
package com.melravan.wb20.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melravan.whiteboard.FileToWrite20;

public final class WriteHandler2 extends Handler
{
    final WBWritingFileService20 service;

    public WriteHandler2(WBWritingFileService20 writingService, Looper looper)
    {
        super(looper);
        service = writingService;
    }

    @Override
    public final void handleMessage(Message message)
    {
        FileToWrite20 fileToWrite = null;
        int what = message.what;
        try
        {
            fileToWrite = (FileToWrite20)service.writeQueue.take();
        } catch (InterruptedException e)
        {
        }

        if ((fileToWrite != null) && (fileToWrite.points != null))
        {
            switch (what)
            {
                case 1:
                    if (service.isPaused()) {

                        // Adds 1000 per step while below the maximum, and sets state 2 once it is
                        // reached, e.g. with a maximum of 60000 the step at 59000 reaches 60000.
                        if (service.duration >= service.maxDuration) {
                            service.setState(2);
                        } else {
                            service.duration += 1000L;
                        }
                        WBWritingFileService20.sendProgress(service, service.duration, service.maxDuration);
                    }
                    if (!service.isStopped()) {
                        FileToWrite20 itm = new FileToWrite20();
                        WBWritingFileService20.scheduleDelayedWrite(service, itm);
                    } else {
                        WBWritingFileService20.finishRecording(service);
                    }

                    service.sendState();
                    break;
                case 2:
                    service.setState(4);
                    service.sendState();
                    WBWritingFileService20.initPlayer(service);
                    WBWritingFileService20.sendMaxDuration(service);
                    // State 4 is sent while the player is set up; state -1 is then set without
                    // being sent.
                    service.setState(-1);
                    break;

                default:
            }

        }
    }
}
