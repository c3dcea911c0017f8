package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.media.MediaPlayer;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.calsazo.education.activity.SelectKnowledgePointActivity;
import com.calsazo.education.activity.VideoCommentActivity;
import com.calsazo.education.activity.VideoListActivity;
import com.calsazo.education.activity.VideoViewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;

import apiserver.ApiServerRule;

/** Lecture videos: a book's chapter picked grade by grade, its video played and commented. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LectureVideosTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public final Screens screens = new Screens();

    /** Taps the choice of the column once the column shows it. */
    void choose(Activity screen, int column, String name) throws Exception {
        // Taps only the first cell holding the name, so a name contained in an earlier cell's text
        // would pick that cell.
        GridView grid = (GridView) screen.findViewById(column);
        screens.await(() -> Users.listText(grid).contains(name));
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (Users.rowText(grid, i).contains(name)) {
                Users.tapRow(grid, i);
                return;
            }
        }
    }

    /** Grade, subject, press and book, then the chapters; the expandable list as it stands then. */
    ExpandableListView openBook(Activity picker, String grade, String subject, String press, String book) throws Exception {
        // Each choice waits for its column to list the name, which allows for a column that fills
        // only after the previous choice.
        choose(picker, R.id.select_knowledge_grades, grade);
        choose(picker, R.id.select_knowledge_subjects, subject);
        choose(picker, R.id.select_knowledge_presses, press);
        choose(picker, R.id.select_knowledge_books, book);
        picker.findViewById(R.id.select_knowledge_confirm).performClick();
        ExpandableListView chapters = (ExpandableListView) picker.findViewById(R.id.select_knowledge_chapters);
        // The book counts as opened only once the chapter list has at least one group.
        screens.await(() -> chapters.getExpandableListAdapter().getGroupCount() > 0);
        return chapters;
    }

    /** Opens the chapter group and taps its section, which opens the section's videos. */
    VideoListActivity openSection(Activity picker, ExpandableListView chapters, int group, int child) throws Exception {
        // A child has a flat list position only while its group is expanded, so the group is
        // tapped first and the child is awaited before it is tapped.
        chapters.performItemClick(null, chapters.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
        screens.await(() -> chapters.getExpandableListAdapter().getChildrenCount(group) > child && chapters.isGroupExpanded(group));
        chapters.performItemClick(null, chapters.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        return (VideoListActivity) screens.next();
    }

    /** The length of an mp4 file in milliseconds, as its movie header (mvhd, version 0) gives it. */
    static int mp4Duration(byte[] file) {
        // i + 24 < length keeps the four-byte tag and the 20 header bytes read after it inside the
        // array. The search starts at 4 because a box's size comes before its tag.
        for (int i = 4; i + 24 < file.length; i++) {
            if (file[i] == 'm' && file[i + 1] == 'v' && file[i + 2] == 'h' && file[i + 3] == 'd') {
                ByteBuffer header = ByteBuffer.wrap(file, i + 4, 20);
                header.getInt(); // version and flags
                header.getInt(); // creation time
                header.getInt(); // modification time
                long timescale = header.getInt();
                // The duration in timescale units is converted to ms, multiplying in long first to
                // avoid int overflow. For example, 90000 units at 30000 per second give 3000.
                return (int) (header.getInt() * 1000L / timescale);
            }
        }
        throw new AssertionError("no mp4 movie header");
    }

    @Test
    public void aChaptersVideoPlaysAndGetsAComment() throws Exception {
        Users.register(screens, "13900000021", "secret12");
        Activity picker = screens.launch(SelectKnowledgePointActivity.class);
        ExpandableListView chapters = openBook(picker, "初一", "数学", "人教版", "七年级上册");
        VideoListActivity videos = openSection(picker, chapters, 0, 0);
        assertEquals("第一章   1.1 正数和负数", videos.getIntent().getStringExtra("chapter_name"));

        ListView list = ((PullToRefreshListView) videos.findViewById(R.id.lv_fragment_video_content)).i();
        screens.await(() -> Users.listText(list).contains("认识正数和负数"));
        Users.row(screens, list, "认识正数和负数").findViewById(R.id.video_image).performClick();
        // This dialog is confirmed only if it is showing, so the test runs whether or not it
        // appears.
        Dialog mobileData = ShadowDialog.getLatestDialog();
        if (mobileData != null && mobileData.isShowing()) {
            mobileData.findViewById(R.id.confirm_button).performClick();
        }
        VideoViewActivity player = (VideoViewActivity) screens.next();
        VideoView video = (VideoView) player.findViewById(R.id.videoview);
        ShadowVideoView shadow = shadowOf(video);
        byte[] file;
        // The file the player was given is read through its path as a URL, so the checks use the
        // real served video.
        try (InputStream in = new URL(shadow.getVideoPath()).openStream()) {
            file = in.readAllBytes();
        }
        // In an mp4 file, bytes 4 to 7 hold the ftyp tag of the first box.
        assertEquals("ftyp", new String(file, 4, 4, "US-ASCII"));
        // Robolectric's VideoView has no duration of its own, so it is set from the file's header
        // before the prepared callback.
        shadow.setDuration(mp4Duration(file));
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertTrue(video.isPlaying());
        // The seek bar's maximum equals the duration in ms, which is 3000 for this file.
        assertEquals(3000, ((android.widget.SeekBar) player.findViewById(R.id.videoview_seekbar)).getMax());
        // Paused by its button, the video stays paused while the screen is in the background and after it comes back.
        player.findViewById(R.id.toggle).performClick();
        new Instrumentation().callActivityOnPause(player);
        assertFalse(video.isPlaying());
        new Instrumentation().callActivityOnResume(player);
        assertFalse(video.isPlaying());
        shadow.getOnCompletionListener().onCompletion(new MediaPlayer());
        // Completion of the video closes the player.
        assertTrue(player.isFinishing());

        // The video list is still under the finished player, so its row can be tapped.
        Users.row(screens, list, "认识正数和负数").findViewById(R.id.video_comment_container).performClick();
        VideoCommentActivity comments = (VideoCommentActivity) screens.next();
        Users.type(comments, R.id.video_comment_input, "讲得很清楚");
        comments.findViewById(R.id.video_comment_send).performClick();
        ListView commentList = ((PullToRefreshListView) comments.findViewById(R.id.lv_fragment_video_content)).i();
        screens.await(() -> Users.listText(commentList).contains("讲得很清楚"));
    }

    /** A section without videos opens an empty list that says so. */
    @Test
    public void anEmptyChapterShowsNoVideos() throws Exception {
        // This test runs without registering a user first.
        Activity picker = screens.launch(SelectKnowledgePointActivity.class);
        ExpandableListView chapters = openBook(picker, "初一", "数学", "人教版", "七年级上册");
        // Group 1, child 0 is a section with no videos.
        VideoListActivity videos = openSection(picker, chapters, 1, 0);
        ListView list = ((PullToRefreshListView) videos.findViewById(R.id.lv_fragment_video_content)).i();
        // The empty view may be set only after the load returns, so the wait checks both that it
        // exists and what it says.
        screens.await(() -> list.getEmptyView() != null && Users.text(list.getEmptyView()).contains("没有符合条件的视频"));
        assertTrue(list.getEmptyView().isShown());
    }
}
