package com.calsazo.education;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.event.StatusInfo;
import com.calsazo.education.event.TaggedText;
import com.calsazo.education.model.Answer;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.ConfirmListener;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Activity for comment tutor
 * 老师评价
 */
public class EvaluateAudioActivity extends BaseFragmentActivity implements View.OnClickListener, ApiListener {

    // 一些提交评级信息
    private LinearLayout[] optionLayouts = new LinearLayout[3];
    private ImageView[] optionIcons = new ImageView[3];
    /**
     * The id fields start as empty strings so that later equals and replaceAll calls have a value
     * when extras are missing.
     */
    private String audioId = "";
    private String imageId = "";
    private String exercisesId = "";                     // 与Id对应的练习
    private String fromType = "";                        // 是否来自ExercisesListActivity
    private String teacherId = "";

    // 评级的一些东西
    TextView counterView;        // 这是字符的限制

    // 写几个字的那个框
    Button submitButton;         // 提交
    EditText commentInput;       // 输入框

    private int questionIndex = 0;       // 问题的坐标

    // 这是跟提交评级按钮に感わる内容
    int selectedType;             // 选择的类型
    private String commentText;     // 评论的内容，在提交之后
    private boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate_input);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("from_type")) {
                    fromType = intent.getStringExtra("from_type");
                }

                if (bundle.containsKey("audio_id")) {
                    audioId = intent.getStringExtra("audio_id");
                }
                if (bundle.containsKey("image_id")) {
                    imageId = intent.getStringExtra("image_id");
                }
                if (bundle.containsKey("index")) {
                    questionIndex = intent.getIntExtra("index", 0);
                }
                if (bundle.containsKey("exercises_id")) {
                    exercisesId = intent.getStringExtra("exercises_id");
                }
                // teacher_id is read without a key check, so it is null when the extra is absent.
                teacherId = intent.getStringExtra("teacher_id");
            }
        }

        // selectedType is 1-based: option index 0, 1, 2 maps to 1, 2, 3.
        selectedType = 1;

        // 这是点击的评级
        optionLayouts[0] = (LinearLayout) findViewById(R.id.evaluate_excellent);
        optionLayouts[1] = (LinearLayout) findViewById(R.id.evaluate_middle);
        optionLayouts[2] = (LinearLayout) findViewById(R.id.evaluate_bad);
        optionIcons[0] = (ImageView) findViewById(R.id.evaluate_icon_excellent);
        optionIcons[1] = (ImageView) findViewById(R.id.evaluate_icon_middle);
        optionIcons[2] = (ImageView) findViewById(R.id.evaluate_icon_bad);

        // 字数统计
        commentInput = (EditText) findViewById(R.id.evaluate_comment);
        submitButton = (Button) findViewById(R.id.evaluate_submit);
        counterView = (TextView) findViewById(R.id.comment_length_limit);

        optionLayouts[1].setOnClickListener(this);
        optionLayouts[2].setOnClickListener(this);

        optionLayouts[0].setOnClickListener(this);
        submitButton.setOnClickListener(this);

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The counter shows the current length against 200, e.g. 37 characters display as
                // "37/200" with the number in blue.
                counterView.setText(Html.fromHtml("<font color='#0091ff'>" +
                        commentInput.getText().toString().length() + "</font>/200"));
            }
            @Override
            public void afterTextChanged(Editable editable) {}
        });

        String strColor = "<font color='#0091ff'>";
        strColor += commentInput.getText().toString().length();
        strColor += "</font>/200";
        counterView.setText(Html.fromHtml(strColor));
        // The first option is selected by default, so the submit button is enabled from the start.
        handleOption(0);
    }



    @Override
    public int titleRes() {
        return R.string.evaluate_tutor;
    }

    @Override
    public boolean isBackBtnShow() {
        return false;
    }

    @Override
    public void onLeftClicked() {

    }

    @Override
    public int leftBtnRes() {
        return 0;
    }

    @Override
    public int rightBtnRes() {
        return R.drawable.calculate_normal;
    }

    @Override
    public int rightBtnClickRes() {
        return R.drawable.calculate_clicked;
    }

    @Override
    public void onRightClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onSuccess(Object object) {
        // The flag is cleared before anything else so that a new submit can go out whatever
        // happens next.
        submitting = false;
        String message = (String) object;

        // 如果是来自ExercisesListActivity则返回一个结果
        if (fromType.equals("ExercisesListActivity")) {
            UiUtils.showToast(this, message);
            TaggedText taggedText = new TaggedText();
            taggedText.key = exercisesId;
            taggedText.index = selectedType;
            taggedText.tag = commentText;

            EventBus.getDefault().post(taggedText);
            // The selected rating, 1 to 3, is used as the result code for the caller.
            setResult(selectedType);
        } else {
            // 修改数据库
            if (this != null && imageId != null) {
                // Quotes are stripped from the id before it is used as a selection argument.
                String id = imageId.replaceAll("'", "");
                ContentValues values = new ContentValues();
                values.put("audio_has_comment", Integer.valueOf(1));
                String[] selectionArgs = {id, String.valueOf(questionIndex)};
                getContentResolver().update(Answer.Columns.URI, values,
                        "image_id = ? and question_index= ?", selectionArgs);
            }

            StatusInfo statusInfo = new StatusInfo();
            statusInfo.enabled = true;
            statusInfo.code = selectedType;
            statusInfo.message = audioId;
            EventBus.getDefault().post(statusInfo);
            UiUtils.showToast(this, message);
        }
        finish();
    }

    @Override
    public final void onFailure(Object object) {
        submitting = false;
        // No failure toast is shown when selectedType is 3.
        if (object != null && selectedType != 3 && object instanceof String) {
            UiUtils.showToast(this, (String) object);
        }
    }

    @Override
    public void onClick(View view) {
        // 如果点击到了『极好』，将它置为选中状态，其他两个置为未选中
        if (view == optionLayouts[0]) {
            handleOption(0);
            commentInput.setText("");
            commentInput.setHint("你的认可是老师们最大的动力，快写下你的赞美吧~");

            // 如果点击到了『不错』，将它置为选中状态，其他两个置为未选中
        } else if (view == optionLayouts[1]) {
            handleOption(1);
            commentInput.setText("");
            commentInput.setHint("请如实输入中评原因，我们会尽快核实并做相应处理。");

            // 如果点击到了『差错』，将它置为选中状态，其他两个置为未选中并弹出一个UI
        } else if (view == optionLayouts[2]) {
            handleOption(2);
        } else if (view == submitButton) {
            // The flag blocks a second request while one is still in progress; both callbacks
            // clear it.
            if (submitting) {
                return;
            }
            submitting = true;
            final AudioApi audioApi = new AudioApi(this);
            audioApi.setListener(this);

            commentText = commentInput.getText().toString();
            // 如果Input那个框没有内容输入，则返回一个默认值
            if (TextUtils.isEmpty(commentText)) {
                commentText = "";
            }

            // 好的原因可以默认
            if (fromType.equals("ExercisesListActivity")) {
                if (TextUtils.isEmpty(commentText)) {
                    // A default text is filled in only for the exercise flow; the audio flow sends
                    // the empty string.
                    if (selectedType == 1) {
                        commentText = getResources().getString(R.string.exercises_evaluate_default_good);
                    } else if (selectedType == 2) {
                        commentText = getResources().getString(R.string.exercises_evaluate_default_middle);
                    } else if (selectedType == 3) {
                        commentText = getResources().getString(R.string.exercises_evaluate_default_bad);
                    }
                }
                audioApi.commentExercise(exercisesId, teacherId, selectedType, commentText);
            } else {
                audioApi.commentAudio(audioId, selectedType, commentText);
            }
        }
    }

    // 如果即将点击,先将全部解锁,然后选择and锁
    void selectOption(int index) {
        // Every option is redrawn here, so exactly one stays selected.
        selectedType = index + 1; // 选择的评级
        for (int i = 0; i < 3; i++) {
            if (index == i) {
                optionLayouts[i].setSelected(true);
            } else {
                optionLayouts[i].setSelected(false);
            }

            if (optionLayouts[i].isSelected()) {
                optionIcons[i].setBackgroundColor(Color.rgb(245, 245, 245));
            } else {
                optionIcons[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.evaluate_rb_blue));
            }
        }
    }

    /**
     * Input的一些修改操作
     * @param option integer will be given as the option
     */
    private void handleOption(final int option) {
        switch (option) {
            case 0:
            case 1:
                selectOption(option);
                submitButton.setClickable(true);
                submitButton.setTextColor(getResources().getColorStateList(R.color.primary_text_light_normal));
                submitButton.setBackgroundResource(R.drawable.evaluate_submit_clickable);
                break;
            case 2:
                // The bad rating is applied only after okClick; on cancel the previous option and
                // hint are kept.
                new ConfirmDialog(this, 1, "你的差评会对老师的评级有一定影响",
                        "确定差评", "我再想想", new ConfirmListener() {

                    @Override
                    public void onConfirm() {
                        selectOption(option);
                        submitButton.setClickable(true);
                        submitButton.setTextColor(getResources().
                                getColorStateList(R.color.primary_text_light_normal));
                        submitButton.setBackgroundResource(R.drawable.evaluate_submit_clickable);
                        commentInput.setHint("请如实输入差评原因，我们会尽快核实并做相应处理。");
                    }

                    @Override
                    public void onCancel() {}
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
