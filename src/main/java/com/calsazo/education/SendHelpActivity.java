package com.calsazo.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.adapter.GradeAdapter;
import com.calsazo.education.adapter.OptionListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.StudyTopicRequest;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.GradeWhole;
import com.calsazo.education.model.SubjectItem;
import com.calsazo.education.model.SubjectWhole;
import com.calsazo.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Asks other students for help with a photographed question (extras image_url, image_id, as the answer
 * page and the question screen start it): the question's photo, a text, and a grade and subject picked
 * in a dialog; a photo on this device is uploaded first. The result is RESULT_OK once the help topic is
 * created.
 */
public class SendHelpActivity extends BaseFragmentActivity implements ApiListener {

    /** How many subjects the first grade has: the first ones of the subject list. */
    static final int FIRST_GRADE_SUBJECTS = 3;

    Context context;
    StudyTopicRequest helpRequest;
    String content;
    EditText contentEdit;
    ImageView previewImage;
    TextView selectionText;
    Button sendButton;
    String imageUrl;
    String imageId;
    String imagePath;
    boolean isLocalImage;

    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    View dialogView;
    GradeAdapter gradeAdapter;
    OptionListAdapter subjectAdapter;
    ArrayList<GradeItem> grades = new ArrayList<GradeItem>();
    ArrayList<SubjectItem> firstGradeSubjects = new ArrayList<SubjectItem>();
    ArrayList<SubjectItem> otherGradeSubjects = new ArrayList<SubjectItem>();
    /**
     * -1 until a grade is confirmed. The picker then shows no subjects.
     */
    int gradeIndex = -1;
    int subjectIndex = -1;
    String gradeId;
    String gradeName;
    String subjectId;
    String subjectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_help);
        context = this;
        imageUrl = getIntent().getStringExtra("image_url");
        imageId = getIntent().getStringExtra("image_id");
        // A question not uploaded yet is a file on this device.
        isLocalImage = imageUrl != null && !imageUrl.startsWith("http");
        // Only a file on this device has a path, and it is what gets uploaded.
        imagePath = isLocalImage ? imageUrl : null;

        contentEdit = (EditText) findViewById(R.id.send_help_content);
        previewImage = (ImageView) findViewById(R.id.send_help_image);
        selectionText = (TextView) findViewById(R.id.send_help_grade_subject);
        sendButton = (Button) findViewById(R.id.send_help_submit);
        previewImage.setOnClickListener(new OpenImagePreviewListener(this));
        selectionText.setOnClickListener(new ShowDialogListener(this));
        sendButton.setOnClickListener(new SubmitHelpListener(this));
        // Off from the start. Any failed request turns it on again.
        sendButton.setClickable(false);
        if (imageUrl != null) {
            ImageLoader.getInstance().loadImage(isLocalImage ? "file://" + imagePath : imageUrl, new GifImageLoadListener(this));
        }

        helpRequest = new StudyTopicRequest(this);
        helpRequest.setListener(this);
        // Grades and subjects load at once. Each one is told apart in onSuccess by its model type.
        helpRequest.loadGradeList(0);
        helpRequest.loadSubjects();
    }

    @Override
    public int titleRes() {
        return R.string.send_help_title;
    }

    /** The grade and subject picker: the grades, the subjects of the grade tapped, confirm and cancel. */
    final void initDialogView() {
        dialogView = View.inflate(this, R.layout.dialog_send_help_grade_subject, null);
        GridView gradeGrid = (GridView) dialogView.findViewById(R.id.send_help_grades);
        GridView subjectGrid = (GridView) dialogView.findViewById(R.id.send_help_subjects);
        gradeAdapter = new GradeAdapter(this);
        gradeAdapter.setData(grades);
        // The last confirmed choice is highlighted again when the dialog is rebuilt.
        gradeAdapter.setSelectedPosition(gradeIndex);
        gradeGrid.setAdapter(gradeAdapter);
        subjectAdapter = new OptionListAdapter(this);
        // With no grade yet, the subject grid starts empty.
        if (gradeIndex != -1) {
            // Grade 0 gets the first-grade subjects.
            subjectAdapter.addSubjects(gradeIndex == 0 ? firstGradeSubjects : otherGradeSubjects);
            subjectAdapter.setSelectedPosition(subjectIndex);
        }
        subjectGrid.setAdapter(subjectAdapter);
        gradeGrid.setOnItemClickListener(new SubjectTabClickListener(this, subjectGrid));
        subjectGrid.setOnItemClickListener(new GradeItemClickListener3(this));
        dialogView.findViewById(R.id.send_help_confirm).setOnClickListener(new ConfirmSelectionListener(this));
        dialogView.findViewById(R.id.send_help_cancel).setOnClickListener(new DismissDialogListener(this));
    }

    /** Creates the help topic, uploading a photo of this device first. */
    final void submitHelp() {
        // A photo on this device is uploaded along with the topic's fields. An online photo only
        // creates the topic with its address.
        if (isLocalImage) {
            helpRequest.uploadImage(content, imagePath, imageId, gradeId, subjectId);
        } else {
            helpRequest.createTopic(content, imageUrl, imageId, gradeId, subjectId);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Responses are told apart by type. Anything that is neither list is taken as the created
        // topic.
        if (result instanceof GradeWhole) {
            grades.clear();
            grades.addAll(((GradeWhole) result).result);
        } else if (result instanceof SubjectWhole) {
            otherGradeSubjects.clear();
            otherGradeSubjects.addAll(((SubjectWhole) result).result);
            firstGradeSubjects.clear();
            // At most the first three subjects, or fewer if the list is shorter. For example, two
            // subjects give two.
            firstGradeSubjects.addAll(otherGradeSubjects.subList(0, Math.min(FIRST_GRADE_SUBJECTS, otherGradeSubjects.size())));
        } else {
            // The create handler reports a created topic with no model.
            UiUtils.showToast(this, getString(R.string.send_help_sent));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onFailure(Object result) {
        // Any failed request, list or send, leaves the button usable.
        sendButton.setClickable(true);
    }
}
