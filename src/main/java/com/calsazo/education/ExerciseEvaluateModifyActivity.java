/*
 * Lets the user edit the text of an existing exercise comment and submit it. The exercise id, the
 * rating type and the current text arrive as intent extras; the rating type only chooses the
 * status label. On submit, the edited text is sent through ExerciseCommentService. On success, a
 * TaggedText carrying the id, type and text is posted to the default EventBus and the screen
 * closes, so subscribers can update their copy.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.ExerciseCommentService;
import com.calsazo.education.event.TaggedText;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/** 修改评论 */
public class ExerciseEvaluateModifyActivity extends BaseFragmentActivity implements View.OnClickListener,
        ApiListener {
    /**
     * When the extra is absent the default 0 applies, which matches no case in the label switch
     * below.
     */
    private int evaluateType;
    private String comment = "";
    private String exercisesId = "";

    EditText commentInput;
    TextView countText;
    private Button submitButton;
    private boolean submitting = false;
    private ImageView statusIcon;
    private TextView statusText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exercise_evaluate_modify);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("exercises_id")) {
                    exercisesId = intent.getStringExtra("exercises_id");
                }

                if (bundle.containsKey("type")) {
                    evaluateType = intent.getIntExtra("type", 0);// 1:好评,2:中评,3:差评
                }

                if (bundle.containsKey("comment")) {
                    comment = intent.getStringExtra("comment");
                }
            }
        }
        commentInput = (EditText) findViewById(R.id.comment_content_input);
        commentInput.setText(comment);

        statusIcon = (ImageView) findViewById(R.id.evaluate_type);
        statusText = (TextView) findViewById(R.id.status_text);
        countText = (TextView) findViewById(R.id.word_count_text);
        // Types other than 1, 2 and 3 leave statusText as the layout sets it.
        switch (evaluateType) {
            case 1:
                statusText.setText("已好评！");
                break;
            case 2:
                statusText.setText("已中评！");
                break;
            case 3:
                statusText.setText("已差评！");
                break;
        }

        commentInput.addTextChangedListener(new EvaluateCharCountWatcher(this));
        // The counter is filled once here for the prefilled text; for example, a 15-character
        // comment renders as 15/200 with 15 in the given colour. The watcher is registered before
        // this runs.
        String countString = commentInput.getText().toString();
        countText.setText(Html.fromHtml("<font color='#3689d5'>" + countString.length() + "</font>/200"));

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The submitting flag blocks further submits until onSuccess or onFailure clears it. comment
     * is captured at submit time because onSuccess posts that value.
     */
    public void onClick(View v) {
        if (v == submitButton && !submitting) {
            submitting = true;
            ExerciseCommentService reportsApi = new ExerciseCommentService(this);
            reportsApi.setListener(this);
            comment = commentInput.getText().toString();
            reportsApi.modifyComment(exercisesId, comment);
        }
    }

    /**
     * The result is cast to String, so the service must deliver a String or null here; only a
     * non-empty message becomes a toast.
     */
    public final void onSuccess(Object result) {
        submitting = false;
        String msg = (String) result;
        if (!TextUtils.isEmpty(msg)) {
            UiUtils.showToast((Context) this, msg);
        }

        // The event is posted before finish. key is the exercise id, index is the rating type and
        // tag is the submitted text.
        TaggedText pageNumber = new TaggedText();
        pageNumber.key = exercisesId;
        pageNumber.index = evaluateType;
        pageNumber.tag = comment;
        EventBus.getDefault().post(pageNumber);
        finish();
    }

    /**
     * On failure the screen stays open with the text intact so the user can retry; only String
     * errors are shown.
     */
    public final void onFailure(Object errorObject) {
        submitting = false;
        if (errorObject instanceof String) {
            UiUtils.showToast((Context) this, (String) errorObject);
        }
    }

    public int titleRes() {
        return R.string.propulsion_evaluate_modify;
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
