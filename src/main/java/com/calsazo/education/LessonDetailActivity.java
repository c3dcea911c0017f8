package com.calsazo.education;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.model.VideoDbModel;

/**
 * A lecture video's detail (extra videoId, a video of the stored lists): its name and its introduction,
 * shown in three lines with a button for the full text (LessonDetailExpandRunnable) once laid out.
 */
public class LessonDetailActivity extends BaseFragmentActivity implements View.OnClickListener {

    TextView contentText;
    TextView expandButton;
    ImageView expandView;
    private String name = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        contentText = (TextView) findViewById(R.id.lesson_detail_content);
        expandButton = (TextView) findViewById(R.id.lesson_detail_expand);
        expandView = (ImageView) findViewById(R.id.lesson_detail_expand_arrow);
        expandButton.setOnClickListener(this);
        // String.valueOf turns a missing videoId extra into the text "null", so the query is asked
        // with that id rather than with a null argument.
        Cursor video = getContentResolver().query(VideoDbModel.Columns.URI, new String[] { "videoName", "description" },
                "videoId = ?", new String[] { String.valueOf(getIntent().getStringExtra("videoId")) }, null);
        if (video != null && video.moveToFirst()) {
            name = video.getString(0);
            contentText.setText(video.getString(1));
        }
        // Closed whether or not a row was found; with no row the title stays the empty name.
        if (video != null) {
            video.close();
        }
        setTitleStr(name);
        // Posted so the runnable runs after layout, when the line count of the text is known.
        contentText.post(new LessonDetailExpandRunnable(this));
    }

    /** The full text ("全文"). */
    @Override
    public void onClick(View v) {
        // Lifting the line limit and the ellipsis shows the whole text; the button and its arrow
        // are then hidden for the rest of this screen.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setEllipsize(null);
        expandButton.setVisibility(View.GONE);
        expandView.setVisibility(View.GONE);
    }
}
