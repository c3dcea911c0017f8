/*
 * Hosts a teacher list fragment under a filter header with two drop-downs: one offers sort options
 * and the other picks a grade and a subject. The current filter is held both in the fields
 * subjectId, gradeId and sortType and in the teacher prefix entries of AppPreferences, which
 * createContentView resets to the defaults. The grade-subject popup reports picks through
 * onGradeSelected and onSubjectSelected, which only store them. onConfirmClick then saves them,
 * updates the header label and requests the first page of teachers, with the child TeacherFragment
 * as listener. setTeacherListener has to be called before the view is created, because the
 * listener is handed to the child only at that point.
 */
package com.calsazo.education.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.SubjectItem;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.widget.FilterSelectListener;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.GradePopupWindow;
import com.calsazo.education.widget.GradeSubjectPopup;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

public class ExtendedTeacherFragment extends FrameFragment implements View.OnClickListener, FilterSelectListener {
    String subjectName, gradeName;
    private LinearLayout headerLayout;
    private LinearLayout gradeLayout;
    ImageView gradeArrow;
    TextView gradeText;
    private LinearLayout subjectLayout;
    ImageView subjectArrow;
    TextView subjectText;
    /**
     * Labels of the sort popup, paired by index with sortValues; onClick builds one GradeItem per
     * pair, using the value as its _id.
     */
    String[] sortOptions = {
            "综合排序",
            "按留言热度从高到低",
            "按关注人数从高到低",
            "按老师星级从高到低",
    };
    String[] sortValues = {
            "1",
            "2",
            "3",
            "4"
    };
    /**
     * -1 means no subject or grade filter, which is the same value written to preferences when the
     * view is created; sortType starts at 1, the first sort option.
     */
    String subjectId = "-1";
    String gradeId = "-1";
    String sortType = "1";
    String sortName = "综合排序";
    /**
     * Static defaults read from resources in createContentView. onConfirmClick compares against
     * them, so they stay null until a view has been created.
     */
    public static String defaultGradeName;
    public static String defaultSubjectName;
    public static String defaultLabel;
    GradePopupWindow gradePopup = null;
    /**
     * One dismiss listener is shared by both popups.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);
    GradeSubjectPopup subjectPopup = null;

    TeacherFragmentView teacherListener;
    TeacherFragment teacherFragment;
    int teacherType;

    public final TeacherFragment getTeacherFragment() {
        return this.teacherFragment;
    }

    /**
     * The type travels in the arguments under key_teacher_type and is read back in
     * createContentView to build the child.
     */
    public static ExtendedTeacherFragment newInstance(int type) {
        ExtendedTeacherFragment proxyFragment1 = new ExtendedTeacherFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("key_teacher_type", type);
        proxyFragment1.setArguments(arguments);
        return proxyFragment1;
    }
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.layout_fragment_teacher, null);
        subjectName = getResources().getString(R.string.prefix_default_subject);
        gradeName = getResources().getString(R.string.prefix_default_grade);
        defaultGradeName = gradeName;
        defaultSubjectName = subjectName;
        defaultLabel = getResources().getString(R.string.prefix_default_label);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.head_layout);
        gradeLayout = (LinearLayout) rootView.findViewById(R.id.grade_layout);
        gradeLayout.setOnClickListener(this);
        gradeArrow = (ImageView) rootView.findViewById(R.id.grade_arrow_iv);
        gradeText = (TextView) rootView.findViewById(R.id.grade_text);
        subjectLayout = (LinearLayout) rootView.findViewById(R.id.subject_layout);
        subjectLayout.setOnClickListener(this);
        subjectArrow = (ImageView) rootView.findViewById(R.id.subject_arrow_iv);
        subjectText = (TextView) rootView.findViewById(R.id.subject_text_tv);

        // Grade and subject lists are fetched only when none are cached, because showSubjectPopup
        // reads both from CommonUtils.
        if (CommonUtils.getGradeCount(getActivity()) <= 0) {
            TeacherApi gradeApi = new TeacherApi(getActivity());
            gradeApi.getGradeList();
        }
        if (CommonUtils.getSubjectCount(getActivity()) <= 0) {
            EDUApplication.getInstance().loadSubjectList();
        }
        // Resets the saved filter to the defaults each time the view is built, so the subject
        // popup preselects the default entries rather than an earlier choice.
        AppPreferences.setTeacherPrefixSubjectId(EDUApplication.getInstance(), "-1");
        AppPreferences.setTeacherPrefixGradeId(EDUApplication.getInstance(), "-1");
        AppPreferences.setTeacherPrefixGrade(EDUApplication.getInstance(), defaultGradeName);
        AppPreferences.setTeacherPrefixSubject(EDUApplication.getInstance(), defaultSubjectName);
        subjectText.setText(defaultLabel);
        // The child is created and placed in R.id.content only when arguments exist and the
        // activity is live; otherwise teacherFragment stays null. commitAllowingStateLoss lets the
        // transaction commit even after the activity's state has been saved.
        if (this.getArguments() != null && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.teacherType = this.getArguments().getInt("key_teacher_type");
            this.teacherFragment = TeacherFragment.newInstance(this.teacherType);
            this.teacherFragment.setTeacherListener(this.teacherListener);
            this.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, teacherFragment).commitAllowingStateLoss();
        }
        return rootView;
    }
    @Override
    protected final void initViews() {}
    @Override
    public final void loadData() {}
    @Override
    public void onClick(View view) {
        if (view == gradeLayout) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            // Without a network only a toast is shown; the popup still opens.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                UiUtils.showToast((Context) getActivity(), "没有网络了，检查一下吧！");
            }
            // Orange text and an up arrow mark the drop-down as open.
            gradeText.setTextColor(getResources().getColor(R.color.mainorange));
            gradeArrow.setImageResource(R.drawable.grade_up_arrow);
            ArrayList<GradeItem> assetsList = new ArrayList<>();

            for (int i = 0; i < sortOptions.length; i++) {
                GradeItem GradeItem = new GradeItem();
                GradeItem._id = sortValues[i];
                GradeItem.name = sortOptions[i];
                assetsList.add(GradeItem);
            }
            GradeSelectListener listener = new GradeSelectListener(this, assetsList);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            Activity activity = getActivity();
            // The sort popup is built and shown only while gradePopup is null.
            if (gradePopup == null) {
                View gradeContentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_grade_layout, null);
                gradePopup = new GradePopupWindow(gradeContentView, activity, assetsList, sortName, listener);
                gradePopup.setOnDismissListener(dismissListener);
                gradePopup.setFocusable(true);
                // A background together with setOutsideTouchable lets a touch outside dismiss the
                // popup. After it is shown, the background is swapped for a transparent one.
                gradePopup.setBackgroundDrawable(new BitmapDrawable());
                gradePopup.setOutsideTouchable(true);
                gradePopup.setAnimationStyle(R.style.AnimTools);
                // Drops the popup half a dp below the header row.
                float yOffSet = UiUtils.dpToPx(getActivity(), 0.5f);
                gradePopup.showAsDropDown(gradeLayout, 0, (int) yOffSet);
                ColorDrawable dw = new ColorDrawable(0);
                gradePopup.setBackgroundDrawable(dw);
            }
        } else if (view == subjectLayout) {
            showSubjectPopup(subjectLayout);
        }
    }

    private void showSubjectPopup(View view) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            UiUtils.showToast((Context) getActivity(), "没有网络了，检查一下吧！");
        }

        // Built only once; later calls that find a popup already set leave it as it is.
        if (subjectPopup == null) {
            subjectText.setTextColor(getResources().getColor(R.color.mainorange));
            subjectArrow.setImageResource(R.drawable.grade_up_arrow);
            ArrayList<GradeItem> GradeList = CommonUtils.getGradeList(EDUApplication.getInstance());
            ArrayList<GradeItem> subjectList = CommonUtils.getSubjectList(EDUApplication.getInstance());
            // Subjects arrive as GradeItem and are copied into SubjectItem, with _id becoming
            // subjectId, for the popup's subject column.
            ArrayList<SubjectItem> cacheSubjectList = new ArrayList<>();
            for (GradeItem subjectItem : subjectList) {
                SubjectItem spinnerData1 = new SubjectItem();
                spinnerData1.subjectId = subjectItem._id;
                spinnerData1.name = subjectItem.name;
                cacheSubjectList.add(spinnerData1);
            }
            // Preselects the entries whose names match the saved prefix names and copies their
            // names and ids into the fields. With no match the position stays 0 and the fields
            // keep their values.
            int currentGradePosition = 0;
            String gradeName = AppPreferences.getTeacherPrefixGrade(EDUApplication.getInstance());
            for (GradeItem info : GradeList) {
                if (info.name != null && info.name.equals(gradeName)) {
                    currentGradePosition = GradeList.indexOf(info);
                    this.gradeName = info.name;
                    this.gradeId = info._id;
                    break;
                }
            }
            int currentSubjectPosition = 0;
            String subjectName = AppPreferences.getTeacherPrefixSubject(EDUApplication.getInstance());
            for (SubjectItem cacheSubject1 : cacheSubjectList) {
                if (cacheSubject1.name != null && cacheSubject1.name.equals(subjectName)) {
                    currentSubjectPosition = cacheSubjectList.indexOf(cacheSubject1);
                    this.subjectName = cacheSubject1.name;
                    this.subjectId = cacheSubject1.subjectId;
                    break;
                }
            }
            View subjectContentView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_gradesubject_layout, null);
            subjectPopup = new GradeSubjectPopup(subjectContentView, getActivity(), GradeList, cacheSubjectList, currentGradePosition, currentSubjectPosition);
            subjectPopup.setOnSelectListener(this);
            subjectPopup.setOnDismissListener(dismissListener);
            subjectPopup.setFocusable(true);
            subjectPopup.setBackgroundDrawable(new BitmapDrawable());
            subjectPopup.setOutsideTouchable(true);
            subjectPopup.setAnimationStyle(R.style.AnimTools);
            float yOffSet = UiUtils.dpToPx(getActivity(), 0.5f);
            subjectText.setTextColor(getResources().getColor(R.color.mainorange));
            subjectPopup.showAsDropDown(view, 0, (int) yOffSet);
            ColorDrawable dw = new ColorDrawable(0);
            subjectPopup.setBackgroundDrawable(dw);
        }
    }
    @Override
    public final void onConfirmClick() {
        // The popup is dismissed but kept, since subjectPopup is not cleared.
        if (subjectPopup != null) {
            subjectPopup.dismiss();
        }
        // Saved before the request, so later popup preselection and other readers of these
        // preferences see the confirmed filter.
        AppPreferences.setTeacherPrefixSubjectId(EDUApplication.getInstance().getApplicationContext(), subjectId);
        AppPreferences.setTeacherPrefixSubject(EDUApplication.getInstance().getApplicationContext(), subjectName);
        AppPreferences.setTeacherPrefixGradeId(EDUApplication.getInstance().getApplicationContext(), gradeId);
        AppPreferences.setTeacherPrefixGrade(EDUApplication.getInstance().getApplicationContext(), gradeName);
        // Both defaults give defaultLabel, a default grade shows only the subject and a default
        // subject shows only the grade. Otherwise both names are joined, so 初二 and 数学 give 初二数学.
        if (defaultGradeName.equals(gradeName) && defaultSubjectName.equals(subjectName)) {
            subjectText.setText(defaultLabel);
        } else if (defaultGradeName.equals(gradeName)) {
            subjectText.setText(subjectName);
        } else if (defaultSubjectName.equals(subjectName)) {
            subjectText.setText(gradeName);
        } else {
            subjectText.setText(gradeName + subjectName);
        }
        TeacherApi teacherApi = new TeacherApi(getActivity());
        teacherApi.setListener(teacherFragment);
        // The child's page counter is reset to match this request for page 1, whose reply goes to
        // the child as listener.
        teacherFragment.page = 1;
        teacherApi.getTeacherList(true, subjectId, gradeId, sortType, 1);
        // Teacher type 3 also gets onFilterChanged on the child.
        if (teacherType == 3) {
            teacherFragment.onFilterChanged();
        }
    }
    @Override
    public final void onSubjectSelected(String labelName, int labelIndex, String labelId) {
        // Stores a pending pick only; nothing is saved or loaded until onConfirmClick, and
        // labelIndex is not used.
        subjectName = labelName;
        subjectId = labelId;
    }
    @Override
    public final void onGradeSelected(String labelName, int labelIndex, String labelId) {
        gradeName = labelName;
        gradeId = labelId;
    }
    /**
     * Needs the view to have been created, since headerLayout is set there.
     */
    public final void showHeader() {
        headerLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Does nothing before the child exists.
     */
    public final void refreshTeachers() {
        if (teacherFragment != null)
            teacherFragment.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Has effect only before createContentView, which passes the listener to the child once; a
     * later call does not reach an existing child.
     */
    public final void setTeacherListener(TeacherFragmentView teacherView) {
        teacherListener = teacherView;
    }

    /**
     * Returns the fields, which can hold an unconfirmed pick that is ahead of the saved
     * preferences until onConfirmClick runs.
     */
    public final String getSubjectId() {
        return subjectId;
    }

    public final String getGradeId() {
        return gradeId;
    }

    public final String getSortType() {
        return sortType;
    }
}
