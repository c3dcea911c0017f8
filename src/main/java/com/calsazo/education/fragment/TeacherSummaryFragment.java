package com.calsazo.education.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calsazo.education.R;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.event.TeacherDetailLoadedEvent;
import com.calsazo.education.model.TeacherDetailModel;
import com.calsazo.education.widget.FrameFragment;

import de.greenrobot.event.EventBus;

/**
 * 简介 tab of the teacher page: shows the detail the page has loaded (activity.teacherDetail).
 */
public class TeacherSummaryFragment extends FrameFragment {
    TeacherDetailNewActivity activity;

    private TextView schoolText;
    private TextView followedText;
    private TextView goodRateText;
    private TextView countText;
    private TextView descriptionText;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_teacher_summary, null);
        // The cast means this tab only works inside TeacherDetailNewActivity.
        activity = (TeacherDetailNewActivity) getActivity();

        schoolText = (TextView) view.findViewById(R.id.tv_summary_school);
        followedText = (TextView) view.findViewById(R.id.tv_summary_followed);
        goodRateText = (TextView) view.findViewById(R.id.tv_summary_good_rate);
        countText = (TextView) view.findViewById(R.id.tv_summary_count);
        descriptionText = (TextView) view.findViewById(R.id.tv_summary_description);

        // The tab may be created before or after the detail arrives: show what is there now and
        // follow later loads through TeacherDetailLoadedEvent.
        EventBus.getDefault().register(this);
        showDetail();
        return view;
    }

    /**
     * The event is only a signal: the detail is read again from the activity, on the main thread.
     */
    public void onEventMainThread(TeacherDetailLoadedEvent event) {
        showDetail();
    }

    private void showDetail() {
        // Nothing is drawn until the detail has at least one entry, and only the first entry is
        // used.
        if (activity.teacherDetail == null || activity.teacherDetail.data == null || activity.teacherDetail.data.size() == 0) {
            return;
        }
        TeacherDetailModel detail = activity.teacherDetail.data.get(0);
        if (detail == null) {
            return;
        }
        // Empty city or school names become "" so the text never shows "null".
        schoolText.setText(getString(R.string.teacher_summary_school, TextUtils.isEmpty(detail.cityName) ? "" : detail.cityName, TextUtils.isEmpty(detail.schoolName) ? "" : detail.schoolName));
        followedText.setText(getString(R.string.teacher_summary_followed, detail.totalFollowed));
        // A missing good rate is shown as "0".
        goodRateText.setText(getString(R.string.teacher_summary_good_rate, TextUtils.isEmpty(detail.goodEvalRate) ? "0" : detail.goodEvalRate));
        // The four counts fill the string's placeholders in this order.
        countText.setText(getString(R.string.teacher_summary_count, detail.audioSetNum, detail.countAudio, detail.dynamicNum, detail.messageNum));
        if (TextUtils.isEmpty(detail.selfDescription)) {
            descriptionText.setText(R.string.teacher_summary_no_description);
        } else {
            descriptionText.setText(detail.selfDescription);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with register in createContentView; without it the bus keeps this fragment
        // and keeps calling showDetail after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
