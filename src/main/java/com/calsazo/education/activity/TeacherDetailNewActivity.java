package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.fragment.TeacherDetailNewFragment;
import com.calsazo.education.model.TeacherDetailWhole;
import com.umeng.analytics.MobclickAgent;

/**
 * 老师主页: hosts TeacherDetailNewFragment for the teacher named by the "teacher_id" extra.
 */
public class TeacherDetailNewActivity extends BaseFragmentActivity {
    public String teacherId;
    public TeacherDetailWhole teacherDetail;
    public TeacherDetailNewFragment teacherFragment;

    @Override
    public boolean showActionBarLayout() {
        // Returning false makes the base class leave out its action bar layout.
        return false;
    }

    /**
     * Opens the teacher page for one teacher id.
     */
    public static void start(Activity activity, String teacherId) {
        Intent intent = new Intent(activity, TeacherDetailNewActivity.class);
        // This key must match the one onCreate reads.
        intent.putExtra("teacher_id", teacherId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // This is null when the screen is opened without the extra, as happens when it is not
        // opened through start.
        teacherId = getIntent().getStringExtra("teacher_id");
        setContentView(R.layout.activity_teacher_detail_new);
        // The fragment is added after the first layout pass, through the activity handler.
        getWindow().getDecorView().post(new TeacherDetailInitRunnable(this));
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
