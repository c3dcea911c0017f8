/*
 * Drives the recording clock of the owning service on a looper thread. Each message takes one
 * FileToWrite from writeQueue and acts only when that item and its points are non-null. Message 1
 * adds a second to duration until maxDuration and reports progress, then schedules the next tick
 * or finishes writing. Message 2 sets state 4, resets the writer, sends the duration and leaves
 * state -1.
 */
package com.melravan.whiteboard.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for WBWritingFileService: message 1 advances recording by one second,
 * message 2 stops recording.
 */
public final class WritingHandler extends Handler {
    final WBWritingFileService service;

    public WritingHandler(WBWritingFileService service, Looper looper){
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        int action = msg.what;
        FileToWrite fileSent = null;
        try {
            fileSent = service.writeQueue.take();
        } catch (InterruptedException e2) {
        }
        // An item whose points are null is consumed but ignored.
        if(fileSent != null && fileSent.points != null) {
            switch (action) {
                case 1:
                    if (service.isPaused()) {
                        // At maxDuration the count stops and state 2 is set; with maxDuration 5000
                        // that happens after five increments from 0.
                        if(service.duration >= service.maxDuration){
                            service.setState(2);
                            
                        }else {
                            
                            service.duration += 1000L;
                        }
                        service.sendProgressUpdate(service.duration, service.maxDuration);
                    }

                    // A new FileToWrite is scheduled for the next tick's take() only while
                    // isRecording() is false.
                    if(!service.isRecording()) {
                        service.scheduleNextWrite(new FileToWrite());
                    } else {
                        service.finishWriting();
                    }

                    service.sendStateUpdate();
                    break;
                case 2:
                    service.setState(4);
                    service.sendStateUpdate();

                    service.resetWriter();
                    service.sendDuration();
                    
                    service.setState(-1);
                    break;
                default:
                    break;
            }
        }
    }
}
