/*
 * Replays a recorded whiteboard file on a looper thread, one step per message, and keeps all
 * playback state in the owning service. Each message first takes one FileToRead from the service
 * queue and does nothing if none is obtained. Message 3 reads the Base64 header line at the saved
 * file offset, sets the length from it, reads the origin from the second line and then starts
 * playback. Message 2 is a one-second tick that sends the buffered points falling in the current
 * second and reloads the buffer when it runs out. At the end the tick rewinds to just past the
 * first two lines and pauses; it schedules the next tick unless paused.
 */
package com.melravan.whiteboard.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melravan.protobuf.Whiteboard.WBHeader;
import com.melravan.protobuf.Whiteboard.WBImage;
import com.melravan.protobuf.Whiteboard.WBPoint;
import com.melravan.utils.Base64;
import com.melravan.utils.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * Handler for WBReadingFileService: message 3 loads the file header,
 * message 2 advances playback by one second.
 */
public final class ReadingHandler extends Handler {
    /**
     * Owning service; every counter, offset and buffer this handler touches is a field of it.
     */
    final WBReadingFileService service;

    public ReadingHandler(WBReadingFileService service, Looper looper){
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        int action = msg.what;
        FileToRead fileToRead = null;
        try {
            // take() blocks this looper thread until an item is queued, and one item is consumed
            // per message of either action. If interrupted, fileToRead stays null and the message
            // is dropped.
            fileToRead = service.queue.take();
        } catch (InterruptedException e2) {
        }
        
        if(fileToRead != null) {
            RandomAccessFile raf;
            switch (action) {
                case 3:
                    try {
                        // A new RandomAccessFile is opened for each message and positioned at the
                        // saved filePointer, so reading resumes where the previous read stopped.
                        raf = new RandomAccessFile(service.filePath, "r");
                        raf.seek(service.filePointer);
                        String line = raf.readLine();

                        // lastIndex counts lines read so far; at end of file neither it nor
                        // filePointer moves.
                        if(line != null) {
                            service.lastIndex ++;
                            service.filePointer = raf.getFilePointer();
                        }

                        // Only the read that makes lastIndex 1, the first line, is acted on; any
                        // later line falls through to default and is ignored.
                        switch(service.lastIndex) {
                            case 1: 
                                // first line is the header, second line carries the image origin
                                byte[] headerB = null;
                                
                                headerB = Base64.decode(line); 
                                WBHeader header = Utils.unSerializeHeader(headerB);
                                float w = header.getCavansSize().getW();
                                // duration counts played milliseconds up from 0, while position
                                // takes the header's duration and marks where case 2 treats
                                // playback as finished.
                                service.duration=0;
                                service.position = header.getDuration();
                                service.setState(4);
                                WBReadingFileService.sendState(service);

                                // The origin stays (0,0) when the second line, its image or its
                                // origin is absent.
                                float x=0,y=0;
                                line = raf.readLine();
                                if(line != null) {
                                    service.lastIndex ++;
                                    service.filePointer = raf.getFilePointer();
                                    WBImage imageInfo = Utils.unSerializeMsg(Base64.decode(line)).getImage();
                                    if(imageInfo != null) {
                                        WBPoint point = imageInfo.getOrigin();
                                        if(point != null){
                                            x = point.getX();
                                            y = point.getY();
                                        }
                                    }
                                    // elapsed keeps the offset just past the second line; case 2
                                    // restores filePointer to it when rewinding.
                                    service.elapsed = service.filePointer;
                                }
                                
                                // Playback is prepared only when elapsed is nonzero: width and
                                // origin go out with the length, the first buffer is loaded, audio
                                // prepared and state 2 sent.
                                if(service.elapsed != 0) {
									WBReadingFileService.sendDuration(service, header.getDuration(), w, x, y);
                                    WBReadingFileService.readNextMinute(service);
                                    WBReadingFileService.prepareAudio(service);
                                    service.setState(2);
                                    WBReadingFileService.sendState(service);
                                }
                            default :
                        }

                        raf.close();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    StrokePoint point;
                    long timestamp, diff;
                    int i;
                    if (service.isPlaying()) {
                        // While duration has not passed position, the window from duration up to
                        // duration + 1000 ms is drawn.
                        if (service.duration <= service.position){
                            // draw every point that falls into the current one-second window
                            for(i = service.inWindow; i < service.pointsInWindow.size(); i ++){
                                point = service.pointsInWindow.get(i);
                                timestamp = point.timestamp;
                                
                                diff = timestamp - service.duration;
                                // Example: with duration 3000, a point at 3200 has diff 200 and is
                                // sent with that offset, while one at 4100 has diff 1100, so its
                                // index is saved in inWindow and the scan stops until the tick at
                                // 4000.
                                if(diff < 1000L && diff >= 0) {
                                    WBReadingFileService.sendPoint(service, point, diff);
                                    Log.d("buffer-remove", "current " + service.duration + " point " + point.toString() + " index " + service.inWindow + " i " + i);
                                } else {
                                	service.inWindow = i;
                                	Log.d("buffer-not-remove", "current " + service.duration + " point " + point.toString() + " index " + service.inWindow + " i " + i);
                                    break;
                                } 
                            }
                            
                            // When every buffered point has been drawn, the index resets and the
                            // buffer is reloaded; an empty buffer, where i is 0, skips this step
                            // unless points of a later minute are waiting.
                            if(service.pointsInWindow.size() == i) {
                                // State 4 is sent while the next minute loads; state 3 is only set
                                // here and goes out with the send at the end.
                                if(i != 0 || service.pendingPoints.size() != 0) {
                                    service.inWindow = 0;
                                    service.setState(4);
                                    
                                    WBReadingFileService.sendState(service);
                                    WBReadingFileService.readNextMinute(service);
                                    service.setState(3);
                                    Log.d("debug-loading", "i = " + i);
                                }
                            }
                            // Advances exactly one second per tick, matching the 1000 ms window.
                            service.duration += 1000L;
                        } else {
                        	// Past the end, playback rewinds: the offset returns to elapsed, the
                        	// minute index resets, the first buffer reloads and the service
                        	// pauses.
                        	service.setState(2);
                        	service.duration = 0;
                        	service.filePointer = service.elapsed;
                            service.inWindow = 0;
                            WBReadingFileService.resetMinuteIndex(service);
                            WBReadingFileService.readNextMinute(service);
                            service.pause();
                            service.rewind();
                        }

                        WBReadingFileService.sendProgress(service, service.duration, service.position);
                    }
                    
                    // The next tick is handed a new FileToRead for its take(); while paused
                    // nothing is passed on, so ticks stop.
                    if(!service.isPaused()) {
				    	WBReadingFileService.sendDelayedPlay(service, new FileToRead());
                    } 
                    WBReadingFileService.sendState(service);
                    break;
                default:
                    break;
            }
        }
    }
}
