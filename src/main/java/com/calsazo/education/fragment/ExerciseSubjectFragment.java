/*
 * Shows the subjects that have exercise sets for one school grade, and lets the user pick a grade
 * when no usable one is stored. loadData checks the stored user. With a usable grade it asks
 * TopicApi for the user's grade id. The reply reaches onSuccess, which receives every API result
 * here and branches on its type; it then asks SubjectService for that grade's subjects and fills
 * the icon grid. Picking a grade from the grade grid or a grade button goes through loadSubjects,
 * which also sends the grade to the server when the stored one is unusable, and a GradeMode reply
 * writes it back to local user info. Any failure replaces the content with a network message.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.userinfo.UserInfoStore;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.ExerciseSubjectListActivity;
import com.calsazo.education.MyExerciseActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.GradeNameAdapter;
import com.calsazo.education.adapter.SubjectAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.SubjectService;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.model.CircleSubjectMode;
import com.calsazo.education.model.GradeIdMode;
import com.calsazo.education.model.GradeMode;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.FrameFragment;
import com.tencent.c.q;

import java.util.ArrayList;

public class ExerciseSubjectFragment extends FrameFragment
        implements View.OnClickListener, AdapterView.OnItemClickListener, ApiListener {
    private RelativeLayout noGradeLayout, contentLayout, emptyLayout;
    private Button changeGradeButton, myExerciseButton;
    private TextView emptyText;
    TextView gradeText;
    private Context context;
    private SubjectAdapter subjectAdapter;
    private GradeNameAdapter gradeAdapter;
    private GridView subjectGrid, gradeGrid;
    private ArrayList<String> gradeNameList;
    /**
     * Icons indexed by subject id minus one: id 1 maps to the first entry and id 9 to the last.
     * onSuccess uses this to turn subject ids from the server into icons.
     */
    private int[] subjectIcons = new int[] {
            R.drawable.icon_cn,
            R.drawable.icon_en,
            R.drawable.icon_fw,
            R.drawable.icon_hx,
            R.drawable.icon_ls,
            R.drawable.icon_math,
            R.drawable.icon_sw,
            R.drawable.icon_wl,
            R.drawable.icon_zz
    };
    private Button[] gradeButtons = new Button[12];
    private int[] gradeButtonIds = new int[] {
            R.id.grade_button_12,
            R.id.grade_button_11,
            R.id.grade_button_10,
            R.id.grade_button_9,
            R.id.grade_button_8,
            R.id.grade_button_7,
            R.id.grade_button_6,
            R.id.grade_button_5,
            R.id.grade_button_4,
            R.id.grade_button_3,
            R.id.grade_button_2,
            R.id.grade_button_1
    };
    private int[] gradeIds = new int[] {
            12,
            11,
            10,
            9,
            8,
            7,
            6,
            5,
            4,
            3,
            2,
            1
    };
    /**
     * Ordered from grade id 12 down to 1, in step with gradeIds, so grid position p stands for
     * grade id length - p; onItemClick relies on this order.
     */
    private String[] gradeNames = new String[] {
            "高三",
            "高二",
            "高一",
            "初三",
            "初二",
            "初一",
            "六年级",
            "五年级",
            "四年级",
            "三年级",
            "二年级",
            "一年级"
    };
    /**
     * Icon resource ids of the current grade's subjects, shared with subjectAdapter and refilled
     * on each subject reply.
     */
    ArrayList subjectIconList = new ArrayList();
    private View rootView = null;
    /**
     * Grade name shown in the header and in the empty message. It is replaced by the stored user's
     * grade when the view is built and by each grade pick.
     */
    String selectedGrade = "高三";
    /**
     * Grade id used for subject requests, set either from the server's grade reply or from a pick.
     */
    int selectedGradeId;

    // Opens the exercise list of one subject in the given grade.
    void openSubjectList(String subject, int subjectId, String grade, int gradeId) {
        Intent intent = new Intent(getActivity(), ExerciseSubjectListActivity.class);
        // The keys grade, subjectId, subject and gradeId are the extras the list activity
        // receives.
        Bundle bundle = new Bundle();
        bundle.putString("grade", grade);
        bundle.putInt("subjectId", subjectId);
        bundle.putString("subject", subject);
        bundle.putInt("gradeId", gradeId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        // loadData and the API callbacks use these view fields without null checks, so they depend
        // on this lookup having run first.
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_exercise_subject, null);
        noGradeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_grade);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        subjectGrid = (GridView) rootView.findViewById(R.id.subject_grid);
        gradeGrid = (GridView) rootView.findViewById(R.id.grade_grid);
        changeGradeButton = (Button) rootView.findViewById(R.id.btn_change_grade);
        myExerciseButton = (Button) rootView.findViewById(R.id.btn_my_exercise);
        gradeText = (TextView) rootView.findViewById(R.id.tv_grade_text);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        changeGradeButton.setOnClickListener(this);
        myExerciseButton.setOnClickListener(this);
        // Without a stored user the header keeps the default 高三.
        UserInfo user = AppPreferences.getUser(EDUApplication.getInstance());
        if (user != null) {
            selectedGrade = user.getEdu_grade();
        }
        gradeText.setText(selectedGrade);

        subjectAdapter = new SubjectAdapter(context, subjectIconList);
        // A ColorDrawable of color 0 is fully transparent, so tapped subject cells get no
        // highlight.
        subjectGrid.setSelector(new ColorDrawable(0));
        subjectGrid.setAdapter(subjectAdapter);
        subjectGrid.setOnItemClickListener(new SubjectItemClickListener(this));


        // Copies the fixed names in order, so the grade grid's positions match gradeNames indices.
        gradeNameList = new ArrayList();
        for (String name : gradeNames) {
            gradeNameList.add(name);
        }
        gradeAdapter = new GradeNameAdapter(context, gradeNameList);
        gradeGrid.setAdapter(gradeAdapter);
        gradeGrid.setOnItemClickListener(this);
        return rootView;
    }
    @Override
    protected final void initViews() {}
    @Override
    public final void loadData() {
        // A grade counts as usable only when the user exists, q.e on its grade name is false, and
        // the grade id is neither -1 nor 37. In every other case the grade picker is shown instead
        // of the content.
        UserInfo user = AppPreferences.getUser(EDUApplication.getInstance());
        if (user != null && !q.e(user.getEdu_grade())) {
            if (user.getEdu_grade_id() != -1  && user.getEdu_grade_id() != 37) {
                noGradeLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                // Start of the interval logged when the grade id reply arrives.
                requestStartTime = System.currentTimeMillis();
                TopicApi topicApi = new TopicApi(context);
                topicApi.setListener(this);
                topicApi.loadUserGrade();
            } else {
                noGradeLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        } else {
            noGradeLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }
    private long requestStartTime = 0;
    private long responseTime = 0;
    @Override
    public final void onSuccess(Object result) {
        // The grade id from the server, not the stored one, decides which subjects load. The timer
        // restarts so the next log measures the subject request alone.
        if (result instanceof GradeIdMode) {
            selectedGradeId = ((GradeIdMode) result).result.edu_grade_id;
            responseTime = System.currentTimeMillis();
            Logger.logError("", "first last time is " + (responseTime - requestStartTime));
            requestStartTime = responseTime;
            loadExercises(selectedGradeId);
        } else if (result instanceof CircleSubjectMode) {
            responseTime = System.currentTimeMillis();
            Logger.logError("", "second last time is " + (responseTime - requestStartTime));
            CircleSubjectMode circleSubjectMode = (CircleSubjectMode) result;
            // The nested loop keeps the server's order and adds one icon for each id from 1 to 9.
            // For example, ids [2, 6, 12] give [icon_en, icon_math], because 12 matches no index,
            // and a repeated id adds its icon twice.
            if (circleSubjectMode.result != null && circleSubjectMode.result.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                subjectIconList.clear();
                for (int i = 0; i < circleSubjectMode.result.size(); i++) {
                    for (int k = 0; k < subjectIcons.length; k++) {
                        if (k == circleSubjectMode.result.get(i).subject_id - 1) {
                            subjectIconList.add(subjectIcons[k]);
                        }
                    }
                }
                subjectAdapter.setData(subjectIconList);
                subjectAdapter.notifyDataSetChanged();
            } else {
                // For an empty or missing list the grid is cleared, so icons of a previously shown
                // grade don't remain, and the message names selectedGrade.
                subjectIconList.clear();
                subjectAdapter.setData(subjectIconList);
                subjectAdapter.notifyDataSetChanged();
                emptyText.setText("很遗憾，暂时没有" + selectedGrade + "习题集");
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (result instanceof GradeMode) {
            // Reply to modifyUserGrade: copies the server's grade name and id into the stored user
            // so later loadData calls see a usable grade. This is skipped when the name is null.
            GradeMode gradeMode = (GradeMode) result;
            if (gradeMode.result.edu_grade != null) {
                UserInfo user = AppPreferences.getUser(context);
                user.setEdu_grade(gradeMode.result.edu_grade);
                user.setEdu_grade_id(gradeMode.result.edu_grade_id);
                UserInfoStore.saveUserInfo(context, user);
                UserInfoStore.saveUserInfo(context, user);
            }
        }
    }
    @Override
    public final void onFailure(Object result) {
        // Hides both the picker and the content so only the message shows, whichever request
        // failed.
        noGradeLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        emptyText.setText("网络不给力，请稍后重试");
        emptyLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Switches to the content view, sets the header title on the UI thread and requests subjects.
     * The grade is sent to the server only when the stored user's grade fails the same test
     * loadData applies.
     */
    private void loadSubjects(int gradeId, String gradeTitle) {
        noGradeLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        getActivity().runOnUiThread(new SetTitleRunnable(this, gradeTitle));
        selectedGradeId = gradeId;
        UserInfo user = AppPreferences.getUser(context);
        if (user != null && (q.e(user.getEdu_grade())
                || user.getEdu_grade_id() == -1
                || user.getEdu_grade_id() == 37)) {
            TopicApi topicApi = new TopicApi(context);
            topicApi.setListener(this);
            topicApi.modifyUserGrade(selectedGradeId);
        }
        // Subjects are requested right away, without waiting for the modifyUserGrade reply.
        loadExercises(selectedGradeId);
    }

    /**
     * Each call makes a new SubjectService with this fragment as listener, so the reply reaches
     * onSuccess as a CircleSubjectMode.
     */
    private void loadExercises(int gradeId) {
        SubjectService circleSubjectService = new SubjectService(context);
        circleSubjectService.setListener(this);
        circleSubjectService.loadSubjectsByGrade(gradeId);
    }

    @Override
    public void onClick(View view) {
        // Each grade button sets a name and id pair that matches the same index in gradeNames and
        // gradeIds.
        switch (view.getId()) {
            case R.id.grade_button_12:
                selectedGrade = "高三";
                loadSubjects(12, selectedGrade);
                break;
            case R.id.grade_button_11:
                selectedGrade = "高二";
                loadSubjects(11, selectedGrade);
                break;
            case R.id.grade_button_10:
                selectedGrade = "高一";
                loadSubjects(10, selectedGrade);
                break;
            case R.id.grade_button_9:
                selectedGrade = "初三";
                loadSubjects(9, selectedGrade);
                break;
            case R.id.grade_button_8:
                selectedGrade = "初二";
                loadSubjects(8, selectedGrade);
                break;
            case R.id.grade_button_7:
                selectedGrade = "初一";
                loadSubjects(7, selectedGrade);
                break;
            case R.id.grade_button_6:
                selectedGrade = "六年级";
                loadSubjects(6, selectedGrade);
                break;
            case R.id.grade_button_5:
                selectedGrade = "五年级";
                loadSubjects(5, selectedGrade);
                break;
            case R.id.grade_button_4:
                selectedGrade = "四年级";
                loadSubjects(4, selectedGrade);
                break;
            case R.id.grade_button_3:
                selectedGrade = "三年级";
                loadSubjects(3, selectedGrade);
                break;
            case R.id.grade_button_2:
                selectedGrade = "二年级";
                loadSubjects(2, selectedGrade);
                break;
            case R.id.grade_button_1:
                selectedGrade = "一年级";
                loadSubjects(1, selectedGrade);
                break;
            // Shows the picker over the content without clearing the current selection.
            case R.id.btn_change_grade:
                noGradeLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_my_exercise:
                Intent intent = new Intent(getActivity(), MyExerciseActivity.class);
                startActivity(intent);
                break;
        }
        // Runs after every click, whatever the id, so a subject request for selectedGradeId is
        // sent again, even after loadSubjects has already sent one.
        loadExercises(selectedGradeId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid position maps to grade id as length minus position; for example, position 3 gives
        // 初三 and 12 - 3 = 9.
        selectedGrade = gradeNames[position];
        loadSubjects(gradeNames.length - position, selectedGrade);
    }
}
