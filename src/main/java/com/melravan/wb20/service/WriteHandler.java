/*
 * Runs whiteboard playback steps on a looper thread for a reading service that owns all shared
 * state: play position, event list, chunk index, point backlog and file offsets. Each message
 * first takes one item from the service's file queue. Message 3 reads one line of the file and, on
 * the first line, loads the header, the first chunk and the media player. Message 2 sends every
 * event that falls inside the next time step, then moves the position forward. A step re-posts
 * itself through postDelayedRead while the service is neither idle nor seeking.
 */
package com.melravan.wb20.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.melravan.whiteboard.service.FileToRead;
import com.melravan.utils.Base64;
import com.melravan.utils.Utils;
import com.xxb2.protobuf.WBProtocol;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class WriteHandler extends Handler
{
    /**
     * The handler keeps nothing of its own; every value it reads or changes lives on this service.
     */
    final WBReadingFileService20 service;

    public WriteHandler(WBReadingFileService20 readingService, Looper looper)
    {
        super(looper);
        service = readingService;
    }

    @Override
    public final void handleMessage(Message message)
    {
        FileToRead fileToRead = null;
        int what = message.what;
        try
        {
            // Every message takes one queue item before what is checked; if take is interrupted
            // the item stays null and the message is dropped.
            fileToRead = (FileToRead)service.fileQueue.take();
        }
        catch (InterruptedException e)
        {
        }
        if (fileToRead == null)
            return;

        // Only codes 2 and 3 do work; any other code still takes a queue item and then does
        // nothing.
        switch (what)
        {
            case 2:
                if (service.isPlaying()) {
                    // Steps continue only while the position has not passed cacheOffset, which the
                    // header read sets to the file duration; past it resetPlayback runs instead.
                    if (service.playPosition <= service.cacheOffset) {
                        ReadItem itr;
                        // Use a larger step while playback lags behind the media clock
                        if (service.lastGap < -100) {
                            service.gapMode = 2000;
                        } else {
                            service.gapMode = 1000;
                        }
                        // Reset on every step, so the strictly increasing timestamp rule below
                        // holds only among events handled in the same step.
                        service.lastTimestamp = 0L;

                        int i;
                        // Starts at chunkIndex, the first event not sent by earlier steps; i is
                        // declared outside the loop so the check after it can tell whether the
                        // list was used up.
                        for (i = service.chunkIndex; i < service.visibleEvents.size(); i++) {
                            itr = service.visibleEvents.get(i);
                            long timestamp;
                            if (itr.type == 0) {
                                timestamp = itr.point.getTimestamp();
                            } else {
                                timestamp = itr.command.getTimestamp();
                            }

                            // Keep timestamps strictly increasing
                            if (timestamp <= service.lastTimestamp) {
                                timestamp = service.lastTimestamp + 1L;
                            }
                            service.lastTimestamp = timestamp;
                            // gap is how far the event lies ahead of the position, e.g. position
                            // 5000 and timestamp 5400 give 400.
                            long gap = service.lastTimestamp - service.playPosition;
                            if(gap >= 0L) {
                                // An event at least one step ahead waits for a later step: at step
                                // 1000, timestamp 6200 against position 5000 gives 1200, so the
                                // loop stops and chunkIndex remembers i.
                                if(gap >= service.gapMode) {
                                    flushBuffer();
                                    service.chunkIndex = i;
                                    Log.d("buffer-not-remove", "current " + service.playPosition + " point " + itr.toString() + " index " + service.chunkIndex + " i " + i);
                                    break;
                                } else {
                                    // Late points still in the backlog go out first, so the
                                    // service receives events in list order.
                                    flushBuffer();
                                    if (itr.type == 0) {
                                        // At step 1000 the point is sent together with its gap; at
                                        // step 2000 it is sent without one.
                                        if (service.gapMode == 1000) {
                                            service.sendPointWithGap(itr, gap);
                                        } else {
                                            service.sendPoint(itr);
                                        }
                                    } else {
                                        service.sendCommand(itr.command);
                                    }
                                    Log.d("buffer-remove", "current " + service.playPosition + " point " + itr.toString() + " index " + service.chunkIndex + " i " + i);
                                }
                            } else {
                                // Events already behind the position: points gather in the backlog
                                // to go out together in one sendPoints call, while a command
                                // flushes the backlog and is sent at once.
                                if (itr.type == 0) {
                                    service.backlog.add(itr);
                                } else {
                                    flushBuffer();
                                    service.sendCommand(itr.command);
                                }
                                Log.d("buffer-remove gap<0", "current " + service.playPosition + " point " + itr.toString() + " index " + service.chunkIndex + " i " + i);
                            }
                        }

                        // Sends points still gathered when the loop ends or breaks.
                        flushBuffer();
                        // All loaded events consumed: load the next chunk
                        if (service.visibleEvents.size() == i
                                && i != 0)
                        {
                            // The next chunk starts at index 0; the i != 0 check means an empty
                            // event list never triggers a load. State 4 is sent during readChunk,
                            // and state 3 is set after it.
                            service.chunkIndex = 0;
                            service.setState(4);
                            service.sendState();
                            service.readChunk();
                            service.setState(3);
                            Log.d("debug-loading", "i = " + i);
                        }
                        // The position moves by this step's size whether or not anything was sent,
                        // e.g. 5000 becomes 6000 at step 1000.
                        service.playPosition += service.gapMode;
                    } else {
                        service.resetPlayback();
                    }

                    long mediaPositionD;
                    // With no media player the play position itself is used, so lastGap becomes
                    // zero and the next step is 1000.
                    if (service.mediaPlayer != null) {
                        mediaPositionD = service.mediaPlayer.getCurrentPosition();
                    } else {
                        mediaPositionD = service.playPosition;
                    }
                    // Measured after the position moved, e.g. position 4000 against media 4200
                    // gives -200, which is below -100, so the next step uses 2000.
                    service.lastGap = (service.playPosition - mediaPositionD);
                    this.service.sendProgress(this.service.playPosition, this.service.cacheOffset, mediaPositionD);
                }

                // Steps stop chaining while idle or seeking; the state is sent either way.
                if (!this.service.isIdle() && !this.service.isSeeking())
                    this.service.postDelayedRead(new FileToRead());

                this.service.sendState();
                return;

            // Opens the file again for each message and reads one line at readOffset; only the
            // first line read is parsed.
            case 3:
                try
                {
                    RandomAccessFile randomAccessFile = new RandomAccessFile(service.filePath, "r");
                    randomAccessFile.seek(service.readOffset);
                    String s = randomAccessFile.readLine();
                    // The counter and offset move only when a line was read, so the next message
                    // continues at the following line.
                    if (s != null) {
                        service.pageCounter = (1 + service.pageCounter);
                        service.readOffset = randomAccessFile.getFilePointer();
                    }

                    // The first line holds the file header
                    if (service.pageCounter == 1) {
                        service.setState(4);
                        service.sendState();
                        // The line is decoded from Base64 and unserialized; the header in it gives
                        // board size, page count, duration and version.
                        WBProtocol.WBCmdHeader wbCmdHeader = Utils.unSerializeMsg20(Base64.decode(s)).getHeader();
                        if (wbCmdHeader == null) {
                            break;
                        }
                        service.fileWidth = wbCmdHeader.getBoardWidth();
                        service.fileHeight = wbCmdHeader.getBoardHeight();
                        service.maxPage = wbCmdHeader.getPageCount();
                        service.playPosition = 0L;
                        // The duration becomes the upper bound that the playback step checks
                        // against.
                        service.cacheOffset = wbCmdHeader.getDuration();
                        service.fileVersion = wbCmdHeader.getVersionNumber();
                        // Keeps the offset just past the header line, where the following lines
                        // start.
                        service.baseOffset = service.readOffset;

                        // Sending file info, loading the first chunk, setting up the media player
                        // and moving to state 2 all happen only when that offset is nonzero.
                        if (service.baseOffset != 0L){
                            this.service.sendFileInfo(wbCmdHeader.getDuration());
                            this.service.readChunk();
                            this.service.initMediaPlayer();
                            service.setState(2);
                            service.sendState();
                        }
                    }

                    randomAccessFile.close();
                } catch (UnsupportedEncodingException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                } catch (FileNotFoundException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                } catch (ClassNotFoundException classNotFoundException) {
                    classNotFoundException.printStackTrace();
                }
                break;

            default:
        }
    }

    /**
     * Hands gathered points to the service in one call, then gives the backlog a new empty list;
     * an empty backlog sends nothing.
     */
    private void flushBuffer()
    {
        if (this.service.backlog.size() > 0)
        {
            this.service.sendPoints(this.service.backlog);
            this.service.backlog = new ArrayList();
        }
    }
}
