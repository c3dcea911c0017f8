/*
 * Shows the teachers followed by one student by placing a FriendFollowedTeacherFragment, built
 * from the studentId extra, into the container; the fixed title comes from title().
 */
package com.calsazo.education;

import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.fragment.FriendFollowedTeacherFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 好友关注了的老师列表
 */
public class FriendFollowedTeacherActivity extends BaseFragmentActivity {
    private String studentId;
    private FriendFollowedTeacherFragment teacherFragment;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_friend_teacher);
        studentId = getIntent().getStringExtra("studentId");

        // A missing studentId extra passes null to newInstance.
        teacherFragment = FriendFollowedTeacherFragment.newInstance(studentId);

        getSupportFragmentManager().beginTransaction().replace(R.id.friend_teacher_container, teacherFragment).commitAllowingStateLoss();
    }

    public String title() {
        return "Ta关注的老师";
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
