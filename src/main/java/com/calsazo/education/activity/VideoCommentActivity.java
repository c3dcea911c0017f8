package com.calsazo.education.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.SpecialCommentApi;
import com.calsazo.education.event.Bounds;
import com.calsazo.education.event.CommentRefreshEvent;
import com.calsazo.education.fragment.VideoCommentFragment;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Comments of a special (or lecture video): the list above, an input and a send button below. A
 * sent comment reloads the list, tells an open special page, and adds one reply to the row of the
 * list the special was opened from.
 */
public class VideoCommentActivity extends BaseFragmentActivity implements View.OnClickListener, ApiListener {

    EditText inputEdit;
    TextView sendButton;
    /** The reply target put before the comment; cleared with the input. */
    String replyText = "";
    private String specialId;
    /** Row of the opening list, -1 when not opened from a list. */
    private int position;

    /**
     * showKeyboard opens the keyboard on the input at once.
     */
    public static void start(Context from, String specialId, int position, boolean showKeyboard) {
        Intent intent = new Intent(from, VideoCommentActivity.class);
        // The special id travels under the key videoId, and onCreate reads the same key.
        intent.putExtra("videoId", specialId);
        intent.putExtra("position", position);
        intent.putExtra("showKeyboard", showKeyboard);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment);
        specialId = getIntent().getStringExtra("videoId");
        // The default -1 applies when the extra is absent, and then no row update is posted after
        // a send.
        position = getIntent().getIntExtra("position", -1);

        inputEdit = (EditText) findViewById(R.id.video_comment_input);
        sendButton = (TextView) findViewById(R.id.video_comment_send);
        sendButton.setOnClickListener(this);
        // The watcher enables the button once there is text; it starts disabled.
        inputEdit.addTextChangedListener(new VideoCommentTextWatcher(this));
        inputEdit.setText("");

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_comment_list_container, VideoCommentFragment.newInstance(specialId))
                .commitAllowingStateLoss();
        if (getIntent().getBooleanExtra("showKeyboard", false)) {
            UiUtils.showKeyboard(this, inputEdit);
        }
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the text, so a logged-out tap leaves the typed text in place.
        if (!AppPreferences.isLoggedIn(this)) {
            UiUtils.gotoLogin(this);
            return;
        }
        String content = inputEdit.getText().toString().trim();
        // The text is trimmed, so whitespace-only input sends nothing and the button stays
        // clickable.
        if (content.length() == 0) {
            return;
        }
        // No second comment while one is on its way.
        sendButton.setClickable(false);
        SpecialCommentApi api = new SpecialCommentApi(this);
        api.setListener(this);
        // replyText goes in front of the trimmed text; when replyText is empty, only the comment
        // is sent.
        api.replySpecial(specialId, replyText + content);
    }

    /**
     * The reply handler answers null when the comment was not taken.
     */
    @Override
    public void onSuccess(Object data) {
        if (data == null) {
            sendButton.setClickable(true);
            UiUtils.showToast(this, getString(R.string.video_comment_failed));
            return;
        }
        inputEdit.setText("");
        UiUtils.hideKeyboard(this, inputEdit);
        // This event is posted for every accepted comment, so every listener on
        // CommentRefreshEvent sees each send.
        EventBus.getDefault().post(new CommentRefreshEvent());
        if (position >= 0) {
            // One more reply for that row; right -1 leaves its praise as it is.
            Bounds bounds = new Bounds();
            // For example, a screen opened from row 4 posts left 4, right -1 and bottom 1, which
            // is one more reply for row 4.
            bounds.left = position;
            bounds.right = -1;
            bounds.bottom = 1;
            EventBus.getDefault().post(bounds);
        }
    }

    @Override
    public void onFailure(Object data) {
        // Sending is re-enabled and the input keeps its text, so the same comment can be sent
        // again.
        sendButton.setClickable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
