/*
 * Hosts the question-and-answer detail page for one teacher offer. onCreate copies student,
 * teacher and offer details from the Intent into public fields, builds a per-student, per-offer
 * folder on external storage, and places an InteractionStudyDetailFragment in the container. While
 * the activity lives, it is registered on the default EventBus and held in the static instance
 * field; onDestroy clears both. Incoming AvatarInfo events save the image into that folder and
 * hand its path to the fragment's reply helper. Activity results and page closing are also
 * forwarded to that helper.
 */
package com.calsazo.education.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.event.AvatarInfo;
import com.calsazo.education.fragment.InteractionStudyDetailFragment;
import com.calsazo.education.model.ReplyItemNew;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.ReportDialogHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 互动-问答详情页
 */
public class InteractionStudyDetailActivity extends BaseFragmentActivity implements ApiListener{

    /**
     * Set in onCreate and reset to null in onDestroy, so getInstance returns null once the page
     * has been destroyed.
     */
    public static InteractionStudyDetailActivity instance;

    public static InteractionStudyDetailActivity getInstance(){
        return instance;
    }

    public String pendingType = "0";
    public String solvedType = "2";

    public String type;
    public String studentId;
    public String teacherId;
    public String teacherOfferType;
    public String teacherOfferId;
    public String teacherOfferDesc;
    public int teacherIdentify;
    public int teacherStar;
    public String imageId;
    public ReplyItemNew replyItem;
    /**
     * Holds the millisecond timestamp used as the saved image's file name; it is replaced on every
     * received image.
     */
    public String replyTimestamp; //图片id
    public String shareText;
    public String saveDir;

    public InteractionStudyDetailFragment fragment;

    /**
     * 保存收到的图片并显示
     */
    public void onEventMainThread(AvatarInfo avatarInfo){
        // The current time in milliseconds becomes the file name, so a timestamp of 123456 stores
        // the image at saveDir + "123456".
        replyTimestamp = System.currentTimeMillis() + "";
        CommonUtils.saveImage(avatarInfo.image,saveDir, replyTimestamp);
        // saveDir ends with a separator, so appending the timestamp gives the full file path that
        // was just written.
        fragment.replyHelper.setImagePath(saveDir + replyTimestamp);
        fragment.replyHelper.setImage(avatarInfo.image);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        instance = this;

        // These fields are filled before super.onCreate, so they are already set while the base
        // class setup runs.
        studentId = intent.getStringExtra("studentId");
        teacherId = intent.getStringExtra("teacherId");
        teacherOfferType = intent.getStringExtra("teacherOfferType");
        teacherOfferId = intent.getStringExtra("teacherOfferId");
        teacherOfferDesc = intent.getStringExtra("teacherOfferDesc");
        // -1 stands for a missing identify or star value.
        teacherIdentify = intent.getIntExtra("teacherIdentify", -1);
        teacherStar = intent.getIntExtra("teacherStar", -1);
        // The int extra is kept as a string; a missing type gives "0", which equals pendingType.
        type = intent.getIntExtra("type", 0)+"";
        imageId = intent.getStringExtra("image_id");

        super.onCreate(savedInstanceState);

        // The folder nests studentId and teacherOfferId, so student 12 and offer 34 give <external
        // storage>/xuexibaointeraction/12/34/ with a trailing separator.
        saveDir = Environment.getExternalStorageDirectory()+ File.separator+"xuexibaointeraction"+ File.separator
                +studentId+ File.separator +teacherOfferId+ File.separator;

        setContentView(R.layout.activity_interaction_study_detail);

        fragment = new InteractionStudyDetailFragment();
        // commitAllowingStateLoss lets the transaction proceed even after state has been saved, at
        // the cost that it may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();

        replyItem = new ReplyItemNew();

        // Registering here is what lets onEventMainThread receive AvatarInfo events on the main
        // thread; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to the fragment's reply helper, which requires the fragment created in
        // onCreate.
        fragment.replyHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLeftClicked(){
        closePage();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Both the title bar's left button and the back key end here, so the reply helper is released
     * before the activity finishes.
     */
    private void closePage(){
        fragment.replyHelper.release();
        finish();
    }

    @Override
    public int rightBtnRes() {
        return 0;
    }

    @Override
    public void onRightClicked() {
        // Nothing happens when CommonUtils.isFastClick returns true.
        if (!CommonUtils.isFastClick()) {
            ReportDialogHelper dialogHelper = new ReportDialogHelper(this, "1", shareText);
            dialogHelper.loadReportTypes();
        }
    }

    @Override
    public final void onSuccess(Object data) {
    }

    @Override
    public final void onFailure(Object error) {
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        Intent i = getIntent();
        // The type extra is removed after logging, so the push-entry events are recorded once per
        // Intent rather than on every resume; onCreate has already read it by then.
        if (i != null && i.hasExtra("type")) {
            MobclickAgent.onEvent(this, "PushEnter_PreAnswer");
            TCAgent.onEvent(this, "PushEnter_PreAnswer");
            i.removeExtra("type");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
