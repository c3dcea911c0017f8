/*
 * Plays back a recorded whiteboard session from a file of Base64-encoded protobuf command lines,
 * kept in step with an audio file when one exists, and reports everything to a ResultReceiver as
 * Bundles tagged with integer codes. A read intent stores the receiver and paths, then posts a
 * message to a handler that runs on its own HandlerThread. Playback is driven by an integer state
 * guarded by stateLock: 2 idle, 3 playing, 5 seeking, and 1 after a pause. Events are loaded one
 * 60000-millisecond window at a time. readChunk or readBuffered parse lines from readOffset, keep
 * items before the window end in visibleEvents, and move the first items past it into
 * pendingEvents, which seed the next load. A seek replays everything up to the target straight to
 * the receiver, queues the rest of the crossing stroke, and then loads the rest of that window.
 */
package com.melravan.wb20.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;

import com.melravan.whiteboard.service.FileToRead;
import com.xxb2.protobuf.WBProtocol;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;

public class WBReadingFileService20 extends IntentService {
    private static final String TAG = WBReadingFileService20.class.getName();
    /**
     * Set in the constructor, so getInstance returns the most recently constructed service, or
     * null before any exists.
     */
    private static WBReadingFileService20 instance = null;
    /**
     * Seek target in milliseconds: seekPlayback hands it to MediaPlayer.seekTo, and
     * loadSeekPosition compares event timestamps with it and divides it by 60000 to pick the
     * window.
     */
    private long seekTarget = 0;
    /**
     * Read and written only under stateLock. It starts at 2 (idle). 1 is the value togglePlayback
     * and suspendPlayback set when they pause the audio.
     */
    private Integer state = 2;
    private final Object stateLock = new Object();

    /**
     * Byte offset of the next line to parse. readChunk copies it from the file pointer, while
     * readBuffered and loadSeekPosition advance it by line length plus two.
     */
    long readOffset = 0;
    int chunkIndex = 0;
    /**
     * These header values, with maxPage and fileVersion, are what sendFileInfo reports to the
     * receiver.
     */
    float fileWidth = 0;
    float fileHeight = 0;
    int maxPage = 5;
    int pageCounter = 0;
    MediaPlayer mediaPlayer = null;
    /**
     * Reset to 0 by initMediaPlayer and resetPlayback, and set to seekTarget once a seek has been
     * loaded.
     */
    protected long playPosition = 0;
    long cacheOffset = 0;
    int fileVersion = 3;
    /**
     * Offset where the event lines begin; resetPlayback and loadSeekPosition rewind reading to it.
     */
    long baseOffset = 0;
    ResultReceiver receiver;
    /**
     * Items whose timestamps fall inside the current window. Each load replaces the list with a
     * copy of pendingEvents rather than appending to it.
     */
    ArrayList<ReadItem> visibleEvents = new ArrayList<>();
    /**
     * Items that crossed the window end during the last load. They become the head of
     * visibleEvents on the next load and are cleared there.
     */
    private ArrayList<ReadItem> pendingEvents = new ArrayList<>();
    long lastGap = 0;
    /**
     * When equal to 1000, sendCommand reports each command's timestamp modulo 1000 as its gap; any
     * other value sends a gap of 0.
     */
    int gapMode = 1000;
    /**
     * Filled by enqueueRead, one entry per posted read request; created in onCreate.
     */
    LinkedBlockingQueue<FileToRead> fileQueue;
    /**
     * Zero-based window number; window n accepts timestamps below (n+1)*60000.
     */
    int minuteIndex = 0;
    long lastTimestamp = 0;
    String filePath;
    String audioPath;
    WriteHandler writeHandler;
    ArrayList<ReadItem> backlog = new ArrayList<>();
    /**
     * Set when playback is suspended mid-seek, so the next toggle out of state 1 reposts a read
     * and reseeks the audio before starting.
     */
    private boolean pendingResume = false;
    public static WBReadingFileService20 getInstance() {
        return instance;
    }

    public WBReadingFileService20() {
        super(TAG);
        instance = this;

    }

    /**
     * audioPath must already be set, since new File(null) throws. A player is created only if the
     * file exists and none exists yet, so repeated calls keep the current one. MediaPlayer.create
     * returns null when it cannot prepare the file, and every playback helper checks for null.
     */
    void initMediaPlayer() {
        playPosition = 0;
        File audioFile = new File(audioPath);
        if (audioFile.exists() && mediaPlayer == null)
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(audioFile));
    }

    final void seekPlayback(int position) {
        if (mediaPlayer != null)
            mediaPlayer.seekTo(position);
    }
    final void pausePlayback() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    private void startPlayback() {
        if (mediaPlayer != null)
            mediaPlayer.start();
    }

    /**
     * Turns one ReadItem into a Bundle sent with code 958. Point items carry coordinates and an
     * action derived from their index, while command items carry their own fields. Nothing is sent
     * while receiver is null.
     */
    private void sendEvent(ReadItem item) {

        if (receiver != null) {
            int sendType = item.type;

            Bundle bundle = new Bundle();
            bundle.putInt("type", sendType);
            if (sendType == 0) {
                bundle.putFloat("x", item.point.getX());
                bundle.putFloat("y", item.point.getY());
                // Index 0 (first point) becomes action 0, a positive index (middle point) 2, -1
                // (last point) 1, and -3 (end of a seek replay) 3. Any other negative index leaves
                // out the action key.
                if (item.index == 0)
                    bundle.putInt("action", 0);
                else if (item.index > 0)
                    bundle.putInt("action", 2);
                else if (item.index == -1)
                    bundle.putInt("action", 1);
                else if (item.index == -3)
                    bundle.putInt("action", 3);
            }
            else if (sendType == 1) {
                bundle.putFloat("imgX", item.command.getImage().getX());
                bundle.putFloat("imgY", item.command.getImage().getY());
                bundle.putFloat("imgW", item.command.getImage().getWidth());
                bundle.putFloat("imgH", item.command.getImage().getHeight());
            } else if (sendType == 2) {
                WBProtocol.WBCmdPen.Type penType = item.command.getPen().getType();
                // Pen types other than Eraser and InkPen add no pen-type key.
                if (penType == WBProtocol.WBCmdPen.Type.Eraser)
                    bundle.putInt("pen-type", 3);
                else if (penType == WBProtocol.WBCmdPen.Type.InkPen)
                    bundle.putInt("pen-type", 0);
            } else if (sendType==4) {
                int from = item.command.getPage().getFrom();
                int to = item.command.getPage().getTo();
                bundle.putInt("from", from);
                bundle.putInt("to", to);
            } else if (sendType == 3) {
                int color = item.command.getStyle().getColor();
                float w = item.command.getStyle().getWidth();
                bundle.putInt("color", color);
                bundle.putFloat("strokeWidth", w);
            } else if (sendType == 5) {
                // Type 5 sends a bundle holding only its type. Type 6, which cmdToAction gives
                // CleanAll, and any other value match no branch and likewise send only the type.
                Log.d("cmd_clean", item.toString());
            }
            receiver.send(958, bundle);
        }

    }
    // Loads the events of the next minute; the first events past it are kept in pendingEvents.
    final void readChunk() {
        // Reading resumes at readOffset on each call. Items are split at the window end
        // (minuteIndex+1)*60000; with minuteIndex 2, timestamps under 180000 stay visible.
        try {   RandomAccessFile aFile = new RandomAccessFile(filePath, "r");
            aFile.seek(readOffset);
            boolean isLeft = true;
            visibleEvents.clear();
            // Carried-over items go first, so their order is kept ahead of the newly read lines.
            if(pendingEvents.size()!=0) {
                visibleEvents = new ArrayList<>(pendingEvents);
                pendingEvents.clear();
            }
            while (isLeft) {
                // End of file stops the load even when the window end has not been reached.
                // readOffset is copied after each line, so the next call resumes after the last
                // consumed line, including the one that crossed the window.
                String line = aFile.readLine();
                if(line == null) break;
                readOffset = aFile.getFilePointer();
                WBProtocol.WBCmd cmd = com.melravan.utils.Utils.unSerializeMsg20(com.melravan.utils.Base64.decode(line));
                if (cmd.getType() == WBProtocol.WBCmd.Type.Stroke) {

                    List<WBProtocol.WBCmdPoint> points = cmd.getStroke().getPointsList();
                    for (int i = 0; i < points.size(); i++) {
                        WBProtocol.WBCmdPoint point = points.get(i);
                        ReadItem item;
                        // The last point of a stroke gets index -1, which sendEvent turns into
                        // action 1; the others keep their position, so the first is 0.
                        if(i == points.size()-1)
                            item = new ReadItem(this, point, -1);
                        else
                            item = new ReadItem(this, point, i);
                        if (item.point.getTimestamp() < ((minuteIndex + 1) * 60000)) {
                            visibleEvents.add(item);
                        }
                        else {
                            pendingEvents.add(item);
                            // No further lines are read, but the rest of this stroke's points are
                            // still sorted, so a stroke crossing the boundary is split between
                            // visibleEvents and pendingEvents.
                            isLeft = false;
                        }
                    }
                }
                else if(cmd.getType() == WBProtocol.WBCmd.Type.Image
                        || cmd.getType() == WBProtocol.WBCmd.Type.Pen
                        || cmd.getType() == WBProtocol.WBCmd.Type.Page
                        || cmd.getType() == WBProtocol.WBCmd.Type.Style
                        || cmd.getType() == WBProtocol.WBCmd.Type.Clean)
                {
                    // Lines of any other command type produce no item and are skipped.
                    int action = cmdToAction(cmd.getType(), cmd.getCleanup());
                    ReadItem item = new ReadItem(this, cmd, action);
                    if (item.command.getTimestamp() < ((minuteIndex + 1) * 60000)) {
                        visibleEvents.add(item);
                    }
                    else {
                        pendingEvents.add(item);
                        isLeft = false;
                    }
                }

            }
            // Advanced once per call, even when the file ended early, so each call moves on to the
            // next window.
            minuteIndex ++;
            aFile.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts items the same way as readChunk, but maps the rest of the file into memory and splits
     * it into lines with a Scanner; loadSeekPosition uses it to finish the window a seek lands in.
     */
    private void readBuffered() {
        RandomAccessFile aFile = null;
        FileChannel inChannel = null;

        try{
            aFile = new RandomAccessFile(filePath, "r");
            aFile.seek(readOffset);
            visibleEvents.clear();
            if(pendingEvents.size()!=0) {
                visibleEvents = new ArrayList<>(pendingEvents);
                pendingEvents.clear();
            }
            // When nothing is left it returns after moving pending items into visibleEvents,
            // without advancing minuteIndex; the finally block still closes the file.
            long size = aFile.length() - readOffset;

            if(size <= 0) {
                return;
            }
            inChannel = aFile.getChannel();

            MappedByteBuffer buffer = inChannel.map(FileChannel.MapMode.READ_ONLY,readOffset, size);

            // Lines are Base64 text, so each decoded character is one byte, which the readOffset
            // arithmetic below relies on.
            CharBuffer charBuffer = Charset.forName("US-ASCII").decode(buffer);
            Scanner scanner = new Scanner(charBuffer);
            boolean isLeft = true;
            while (isLeft && scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // line plus its two-byte line terminator
                readOffset += line.length() + 2;
                WBProtocol.WBCmd cmd = com.melravan.utils.Utils.unSerializeMsg20(com.melravan.utils.Base64.decode(line));
                if (cmd.getType() == WBProtocol.WBCmd.Type.Stroke) {
                    List<WBProtocol.WBCmdPoint> points = cmd.getStroke().getPointsList();
                    for (int i = 0; i < points.size(); i++) {
                        WBProtocol.WBCmdPoint point = points.get(i);
                        ReadItem item;
                        if(i == points.size()-1)
                            item = new ReadItem(this, point, -1);
                        else
                            item = new ReadItem(this, point, i);
                        // Same window test as readChunk: strictly below (minuteIndex+1)*60000.
                        if (item.point.getTimestamp() < ((minuteIndex + 1) * 60000)) {
                            Log.d("readfile", "buffer-add: " + item.toString());
                            visibleEvents.add(item);
                        }
                        else {
                            pendingEvents.add(item);
                            isLeft = false;
                        }
                    }
                }
                else if(cmd.getType() == WBProtocol.WBCmd.Type.Image
                        || cmd.getType() == WBProtocol.WBCmd.Type.Pen
                        || cmd.getType() == WBProtocol.WBCmd.Type.Page
                        || cmd.getType() == WBProtocol.WBCmd.Type.Style
                        || cmd.getType() == WBProtocol.WBCmd.Type.Clean)
                {
                    int action = cmdToAction(cmd.getType(), cmd.getCleanup());
                    ReadItem item = new ReadItem(this, cmd, action);
                    if (item.command.getTimestamp() < ((minuteIndex + 1) * 60000)) {
                        visibleEvents.add(item);
                    }
                    else {
                        pendingEvents.add(item);
                        isLeft = false;
                    }
                }

            }
            minuteIndex ++;
            scanner.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            // Runs on the early return too, so the file is closed whichever way the method exits.
            if (aFile != null) {
                try {
                    aFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Gives each command type the number sendEvent branches on: Image 1, Pen 2, Style 3, Page 4,
     * CleanDrawings 5, CleanAll 6. A Clean with any other clear type or a null clear, and every
     * other command type, give -1.
     */
    private static int cmdToAction(WBProtocol.WBCmd.Type type, WBProtocol.WBCmdClear cmd) {
        if (type == WBProtocol.WBCmd.Type.Image)
            return 1;
        else if (type == WBProtocol.WBCmd.Type.Pen)
            return 2;
        else if (type == WBProtocol.WBCmd.Type.Page)
            return 4;
        else if (type == WBProtocol.WBCmd.Type.Style)
            return 3;
        else if (type == WBProtocol.WBCmd.Type.Clean) {
            if (cmd != null) {
                if (cmd.getType() == WBProtocol.WBCmdClear.Type.CleanDrawings)
                    return 5;
                else if (cmd.getType() == WBProtocol.WBCmdClear.Type.CleanAll)
                    return 6;
            }
        }
        return -1;
    }

    /**
     * Returns to the start of the recording: idle state, offsets and window reset to the
     * beginning, the first window loaded by readChunk, and the audio paused at 0. The new state is
     * not broadcast.
     */
    void resetPlayback() {
        setState(2);
        playPosition = 0;
        readOffset = baseOffset;
        minuteIndex = 0;
        chunkIndex = 0;
        readChunk();
        pausePlayback();
        seekPlayback(0);
    }

    /**
     * Like sendPoint but adds the gap; both use code 999, and any negative index other than -1
     * sends no action.
     */
    void sendPointWithGap(ReadItem item, long gap) {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putFloat("x", item.point.getX());
            bundle.putFloat("y", item.point.getY());
            if (item.index == 0)
                bundle.putInt("action", 0);
            else if (item.index > 0)
                bundle.putInt("action", 2);
            else if (item.index == -1)
                bundle.putInt("action", 1);
            bundle.putLong("gap", gap);
            receiver.send(999, bundle);
        }
    }

    void sendPoint(ReadItem item) {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putFloat("x", item.point.getX());
            bundle.putFloat("y", item.point.getY());
            if (item.index == 0)
                bundle.putInt("action", 0);
            else if (item.index > 0)
                bundle.putInt("action", 2);
            else if (item.index == -1)
                bundle.putInt("action", 1);
            receiver.send(999, bundle);
        }
    }

    /**
     * Sends the whole list as a Serializable under "arr" with code 920; the list is raw, so its
     * element type is not checked here.
     */
    void sendPoints(ArrayList list) {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("arr", list);
            receiver.send(920, bundle);
        }
    }

    /**
     * Each state query takes stateLock, so it sees values set from other threads.
     */
    public final boolean isIdle() {
        synchronized (stateLock) {
            return state == 2;
        }
    }
    public final boolean isSeeking() {
        synchronized (stateLock) {
            return state == 5;
        }
    }
    public final boolean isPlaying() {
        synchronized (stateLock) {
            return state == 3;
        }
    }
    private int getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    /**
     * Code 1000 carries the given duration together with the header fields.
     */
    void sendFileInfo(long duration) {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", duration);
            bundle.putFloat("fileWidth", fileWidth);
            bundle.putFloat("fileHeight", fileHeight);
            bundle.putInt("maxPage", maxPage);
            bundle.putInt("version", fileVersion);
            receiver.send(1000, bundle);
        }
    }

    /**
     * Code 998 carries playback progress and the media position the caller passes in.
     */
    void sendProgress(long current, long duration, long mediaPosition) {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", duration);
            bundle.putLong("current", current);
            bundle.putLong("mpCurPos", mediaPosition);
            receiver.send(998, bundle);
        }
    }

    /**
     * Code 996 reports the current state number.
     */
    final void sendState() {
        if (receiver != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("state", getState());
            receiver.send(996, bundle);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // The handler gets its own looper thread, so messages posted by postRead are handled
        // outside both the main thread and the IntentService worker.
        HandlerThread thread = new HandlerThread("PriorityIntentService[Write]");
        thread.start();
        writeHandler = new WriteHandler(this, thread.getLooper());
        // Created here, before any intent is handled, because onHandleIntent reaches enqueueRead,
        // which adds to it.
        fileQueue = new LinkedBlockingQueue<>();
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final Bundle extras = intent.getExtras();
            if ("com.melravan.service.action.read".equals(action)) {
                final ResultReceiver receiver = intent.getParcelableExtra("receiver");
                final String filePath = intent.getStringExtra("index");
                final String audioPath = intent.getStringExtra("audio");
                if (extras != null) {
                    if (filePath != null) {
                        FileToRead fileToRead = new FileToRead();
                        // The fields are set before the message is posted, so the handler sees the
                        // new receiver and paths.
                        this.receiver = receiver;
                        this.filePath = filePath;
                        this.audioPath = audioPath;
                        // An empty FileToRead is queued together with message type 3.
                        postRead(fileToRead, 3);
                    }
                }
            }

        }
    }
    /**
     * Queues the request, then sends a message whose what is msgType right away; a null request
     * sends nothing.
     */
    private void postRead(FileToRead f, int msgType) {
        if (enqueueRead(f) != false) {
            Message msg = new Message();
            msg.what = msgType;
            writeHandler.sendMessage(msg);
        }
    }

    /**
     * Same as postRead but always message type 2, delivered after 1000 ms.
     */
    void postDelayedRead(FileToRead f) {
        if (enqueueRead(f)) {
            Message msg = new Message();
            msg.what = 2;
            writeHandler.sendMessageDelayed(msg, 1000L);
        }
    }

    /**
     * Returns false only for a null request, which is not queued.
     */
    private boolean enqueueRead(FileToRead f) {
        boolean isQueued = false;
        if (f != null) {
            isQueued = true;
            fileQueue.add(f);
        }
        return isQueued;
    }

    /**
     * Moves playback forward from the current state, all under stateLock; getState and setState
     * take the same lock again, which Java monitors allow. Any state other than 1, 2, 3 and 5 is
     * left unchanged.
     */
    public final void togglePlayback() {
        synchronized (stateLock) {
            int currentState = getState();
            // Idle to playing: a new read request (message 2) starts event delivery, and the audio
            // starts from its current position.
            if (currentState == 2) {
                setState(3);
                postRead(new FileToRead(), 2);
                if (mediaPlayer != null)
                    mediaPlayer.start();
            }
            else if (currentState == 3) {
                // Playing to 1: the audio is paused and no read is posted.
                setState(1);
                pausePlayback();
            }
            else if (currentState == 1) {
                setState(3);
                // Leaving 1 after a suspended seek: the seek never finished, so a read is reposted
                // and the audio moved to seekTarget before starting. After a plain pause only the
                // audio resumes.
                if (pendingResume) {
                    pendingResume = false;
                    postRead(new FileToRead(), 2);
                    seekPlayback((int)seekTarget);
                }
                startPlayback();
            }
            else if (currentState == 5) {
                // Seeking to playing: a read is posted and the audio jumps to seekTarget before
                // starting.
                setState(3);
                postRead(new FileToRead(), 2);
                seekPlayback((int)seekTarget);
                startPlayback();
            }
        }
    }
    public final void suspendPlayback() {
        synchronized (stateLock) {
            // Idle and state 1 are left as they are; only playing and seeking are suspended.
            int currentState = getState();
            if (currentState == 2)
            {
            }
            else if (currentState == 3) {
                setState(1);
                pausePlayback();
            }
            else if (currentState == 5) {
                // Remembers the unfinished seek for togglePlayback.
                pendingResume = true;
                setState(1);
                pausePlayback();
            }
        }
    }
    public final void setState(int newState) {
        synchronized (stateLock) {
            this.state = newState;
        }
    }
    public final void stopPlayback() {
        // Goes idle, then releases the player and sets it to null so initMediaPlayer can create a
        // new one.
        setState(2);
        if (mediaPlayer != null)
        {
            // stop is called only while playing; reset and release run either way.
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // A null token removes every queued message and callback of writeHandler, including
        // delayed reads.
        if (writeHandler != null)
            writeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Enters the seeking state, broadcasting it only when leaving idle, pauses the audio and
     * stores the target; the events themselves are loaded by loadSeekPosition.
     */
    public final void seekToTime(long timestamp) {
        if (isIdle())
        {
            setState(5);
            sendState();
        }
        else
            setState(5);
        pausePlayback();
        seekTarget = timestamp;
    }

    /**
     * Rebuilds the board at seekTarget by rereading the file from baseOffset. Each event at or
     * before the target goes straight to sendEvent, the first events after it are queued in
     * pendingEvents, an end marker is sent, and readBuffered loads the rest of the window.
     */
    public final void loadSeekPosition() {
        System.currentTimeMillis();
        long pt = seekTarget;
        // times, next and tp only feed the log line: seekTarget 95000 gives times 1, next 2, tp
        // 120000.
        int times = (int)(pt / 60000L);
        int next = (int)(pt / 60000L + 1);
        long tp =next * 60000;
        Log.d("seekfile", "time " + pt + " times " + times + " period " + tp);
        RandomAccessFile aFile = null;
        FileChannel inChannel = null;
        try {
            aFile = new RandomAccessFile(filePath, "r");
            aFile.seek(baseOffset);
            // Stale pending items are dropped because this reread rebuilds them.
            pendingEvents.clear();
            long size = aFile.length() - baseOffset;

            if(size > 0) {
                inChannel = aFile.getChannel();
                MappedByteBuffer buffer = inChannel.map(FileChannel.MapMode.READ_ONLY, baseOffset, size);

                CharBuffer charBuffer = Charset.forName("US-ASCII").decode(buffer);
                Scanner scanner = new Scanner(charBuffer);
                // readOffset is rewound only when there is data, then advanced line by line, so it
                // ends just after the line where the target was crossed.
                readOffset = baseOffset;
                boolean isLeft = true;

                while (isLeft && scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    readOffset += line.length() + 2;
                    WBProtocol.WBCmd cmd = com.melravan.utils.Utils.unSerializeMsg20(com.melravan.utils.Base64.decode(line));
                    if (cmd.getType() == WBProtocol.WBCmd.Type.Stroke) {

                        List<WBProtocol.WBCmdPoint> points = cmd.getStroke().getPointsList();
                        // isBlue records whether this stroke has already crossed the target, count
                        // numbers the points queued after it, and lastItem is the last point sent
                        // from this stroke.
                        boolean isBlue = false;
                        int count = 0;
                        ReadItem lastItem = null;
                        for (int i = 0; i < points.size(); i++) {
                            WBProtocol.WBCmdPoint point = points.get(i);
                            long gap = point.getTimestamp();
                            Log.d("seek-morgan", "gap:" + gap + " pt:" + pt + " tp:" + tp);
                            // Points at or before the target are drawn at once, using the same
                            // index rule as readChunk.
                            if(gap <= pt) {
                                ReadItem item;
                                if(i == points.size()-1)
                                    item = new ReadItem(this, point, -1);
                                else
                                    item = new ReadItem(this, point, i);
                                sendEvent(item);
                                Log.d("seekfile", item.toString() );
                                // The copy keeps the index, so later code can tell whether the
                                // last shown point ended the stroke.
                                lastItem = new ReadItem(this, point, item.index);
                            }
                            else
                            {
                                // Handles the first point past the target.
                                if(!isBlue) {
                                    // the stroke continues past the seek point: restart it from the last shown point
                                    if(lastItem != null) {
                                        // The restart point sits at the last shown position with
                                        // index 0 (start), but carries the current point's
                                        // timestamp so it plays when the stroke resumes.
                                        ReadItem newLastItem = new ReadItem(this, lastItem.point.getX(), lastItem.point.getY(), point.getTimestamp(), 0);
                                        pendingEvents.add(newLastItem);
                                        Log.d("seekfile", "prev-Points: " + newLastItem.toString());

                                        // If the last shown point did not end the stroke, an up
                                        // event (-1) at the current point's coordinates is sent so
                                        // the receiver closes the partly drawn stroke.
                                        if (lastItem.index >= 0) {
                                            ReadItem cmdUp = new ReadItem(this, point, -1);
                                            sendEvent(cmdUp);
                                        }
                                    }
                                    else {
                                        // When no point of this stroke was shown, the current
                                        // point itself is queued as the start.
                                        ReadItem newLastItem = new ReadItem(this, point, 0);
                                        pendingEvents.add(newLastItem);
                                    }

                                    isBlue = true;
                                    ReadItem item;
                                    // The current point is then queued with index 1, or -1 if it
                                    // is the stroke's last point.
                                    if (i == points.size() - 1)
                                        item = new ReadItem(this, point, -1);
                                    else
                                        item = new ReadItem(this, point, 1);
                                    pendingEvents.add(item);
                                    Log.d("seekfile", "left-Points: " + item.toString());
                                    count++;
                                }
                                else {
                                    // Later points get count 2, 3 and so on. For a stroke whose
                                    // points 0-2 precede the target and 3-5 follow it, the queue
                                    // is a restart at point 2's position (index 0), then point 3
                                    // (1), point 4 (2) and point 5 (-1).
                                    count++;
                                    ReadItem item;
                                    if(i == points.size()-1)
                                        item = new ReadItem(this, point, -1);
                                    else
                                        item = new ReadItem(this, point,count);
                                    pendingEvents.add(item);
                                }
                                // No more lines are read, but the remaining points of this stroke
                                // are still handled.
                                isLeft = false;
                            }
                        }
                    }
                    else if(cmd.getType() == WBProtocol.WBCmd.Type.Image
                            || cmd.getType() == WBProtocol.WBCmd.Type.Pen
                            || cmd.getType() == WBProtocol.WBCmd.Type.Page
                            || cmd.getType() == WBProtocol.WBCmd.Type.Style
                            || cmd.getType() == WBProtocol.WBCmd.Type.Clean)
                    {
                        int action = cmdToAction(cmd.getType(), cmd.getCleanup());
                        ReadItem item = new ReadItem(this, cmd, action);
                        long gap = item.command.getTimestamp();
                        // Commands at or before the target apply at once; the first later one is
                        // queued and ends the reading.
                        if (gap <= pt) {
                            sendEvent(item);
                            Log.d("seekfile", item.toString());
                        }
                        else {
                            pendingEvents.add(item);
                            Log.d("seekfile", "left-Points: " + item.toString());
                            isLeft = false;
                        }
                    }
                }

                // The end marker has index -3, which sendEvent turns into action 3 for point
                // items; it is sent only when there was data past baseOffset.
                ReadItem itemEnd = new ReadItem(this, 0.0f, 0.0f, 0L, -3);
                sendEvent(itemEnd);
                scanner.close();
            }
        }  catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (aFile != null) {
                try {
                    aFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        System.currentTimeMillis();
        // This runs even if the reread failed. A seekTarget of 95000 gives minuteIndex 1;
        // readBuffered then puts the queued items first, reads on from readOffset while timestamps
        // stay under 120000, and leaves minuteIndex at 2.
        playPosition = seekTarget;
        minuteIndex = (int) (seekTarget/60000L);
        chunkIndex = 0;
        readBuffered();
        System.currentTimeMillis();
    }

    /**
     * Sends one command immediately under its own code: Image 960, Page 962, Style 964, Pen 965,
     * CleanDrawings 1001, CleanAll 1002. A null command or any other type sends nothing.
     */
    void sendCommand(WBProtocol.WBCmd cmd) {
        if (cmd != null) {
            if (cmd.getType() == WBProtocol.WBCmd.Type.Image) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    WBProtocol.WBCmdImage image = cmd.getImage();
                    if (image != null) {
                        bundle.putFloat("imgX", image.getX());
                        bundle.putFloat("imgY", image.getY());
                        bundle.putFloat("imgW", image.getWidth());
                        bundle.putFloat("imgH", image.getHeight());
                        // The gap is the timestamp's sub-second remainder; a timestamp of 61250
                        // sends 250.
                        if (gapMode == 1000)
                            bundle.putLong("gap", cmd.getTimestamp() % 1000);
                        else
                            bundle.putLong("gap", 0L);
                        receiver.send(960, bundle);
                    }
                }
            } else if (cmd.getType() == WBProtocol.WBCmd.Type.Pen) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    WBProtocol.WBCmdPen pen = cmd.getPen();
                    if (pen != null) {
                        WBProtocol.WBCmdPen.Type penType = pen.getType();
                        // Same pen mapping as sendEvent but under the key "type"; other pen types
                        // add no key.
                        if (penType == WBProtocol.WBCmdPen.Type.Eraser)
                            bundle.putInt("type", 3);
                        else if (penType == WBProtocol.WBCmdPen.Type.InkPen)
                            bundle.putInt("type", 0);
                        if (gapMode == 1000)
                            bundle.putLong("gap", cmd.getTimestamp() % 1000);
                        else
                            bundle.putLong("gap", 0L);
                        receiver.send(965, bundle);
                    }
                }
            } else if (cmd.getType() == WBProtocol.WBCmd.Type.Page) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    WBProtocol.WBCmdPage page = cmd.getPage();
                    if (page != null) {
                        int from = page.getFrom();
                        int to = page.getTo();
                        bundle.putInt("from", from);
                        bundle.putInt("to", to);
                        if (gapMode == 1000)
                            bundle.putLong("gap", cmd.getTimestamp() % 1000);
                        else
                            bundle.putLong("gap", 0L);
                        receiver.send(962, bundle);
                    }
                }
            } else if (cmd.getType() == WBProtocol.WBCmd.Type.Style) {
                if (receiver != null) {
                    Bundle bundle = new Bundle();
                    WBProtocol.WBCmdStyle style = cmd.getStyle();
                    if (style != null) {
                        int color = style.getColor();
                        float w = style.getWidth();
                        bundle.putInt("color", color);
                        // The width goes under "width" here, while sendEvent uses "strokeWidth".
                        bundle.putFloat("width", w);
                        if (gapMode == 1000)
                            bundle.putLong("gap", cmd.getTimestamp() % 1000);
                        else
                            bundle.putLong("gap", 0L);
                        receiver.send(964, bundle);
                    }
                }
            } else if (cmd.getType() == WBProtocol.WBCmd.Type.Clean) {
                WBProtocol.WBCmdClear cleanup = cmd.getCleanup();
                // Clear types other than CleanDrawings and CleanAll send nothing.
                if (cleanup != null) {
                    if (cleanup.getType() == WBProtocol.WBCmdClear.Type.CleanDrawings) {
                        if (receiver != null) {
                            Bundle bundle = new Bundle();
                            if (gapMode == 1000)
                                bundle.putLong("gap", cmd.getTimestamp() % 1000);
                            else
                                bundle.putLong("gap", 0L);
                            receiver.send(1001, bundle);
                        }
                    } else if (cleanup.getType() == WBProtocol.WBCmdClear.Type.CleanAll && receiver != null) {
                        Bundle bundle = new Bundle();
                        if (gapMode == 1000)
                            bundle.putLong("gap", cmd.getTimestamp() % 1000);
                        else
                            bundle.putLong("gap", 0L);
                        receiver.send(1002, bundle);
                    }
                }
            }
        }
    }
}
