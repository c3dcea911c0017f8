/*
 * Hosts the question list screen by placing an InteractionStudyListFragment in the container. It
 * exposes itself through a static instance field that is set in onCreate and cleared in onDestroy.
 * When a result for request code 99 arrives, it reads the teacher id, offer type and offer id held
 * by the fragment and has the fragment send a reply with them.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.InteractionStudyListFragment;
import com.calsazo.education.R;
import com.umeng.analytics.MobclickAgent;

public class InteractionStudyListActivity extends BaseFragmentActivity {

    public static InteractionStudyListActivity instance;

    public static InteractionStudyListActivity getInstance() {
        if (instance == null) {
            instance = new InteractionStudyListActivity();
        }
        return instance;
    }

    public InteractionStudyListFragment listFragment;

    @Override
    public int titleRes() {
        return R.string.comm_studylist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        setContentView(R.layout.activity_interaction_study_list);

        listFragment = new InteractionStudyListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 is handled here, and resultCode and data are not examined.
        if (99 == requestCode) {
            String teacherId = listFragment.teacherId;
            String teacherOfferType = listFragment.teacherOfferType;
            String teacherOfferId = listFragment.teacherOfferId;
            // Arguments are passed in offer id, offer type, teacher id order, the reverse of how
            // they are read above.
            listFragment.sendReply(teacherOfferId, teacherOfferType, teacherId);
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
