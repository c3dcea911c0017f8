/*
 * Shows the teachers who can be asked to explain a question, hosting a TeacherFragment built from
 * the image id, question id and Problem in the launching intent's extras. The fragment reaches
 * back through the TeacherFragmentView methods: this activity supplies its empty-state helper,
 * fires TeacherApi page requests with the fragment as listener, and receives the loaded lists. Two
 * popups change the query. One lists the sort choices; the other picks grade and subject, and on
 * confirm saves them to AppPreferences, relabels the filter and reloads page 1. EventBus events
 * toggle the batch-follow bar and decide when returning from the batch-follow screen reloads the
 * list, so registration in onCreate must be matched by unregistration in onDestroy.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.TeacherListAdapter;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.event.RefreshTeachersEvent;
import com.calsazo.education.event.SelectableItem;
import com.calsazo.education.event.SelectionFlag;
import com.calsazo.education.event.SwitchState;
import com.calsazo.education.fragment.TeacherFragment;
import com.calsazo.education.fragment.TeacherFragmentView;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.SubjectItem;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.ResultListener;
import com.calsazo.education.widget.FilterSelectListener;
import com.calsazo.education.widget.GradePopupWindow;
import com.calsazo.education.widget.GradeSubjectPopup;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Implements TeacherFragmentView so the fragment can call back here for paging and results, and
 * FilterSelectListener so GradeSubjectPopup can report grade, subject and confirm actions.
 */
public class RequestTeacherActivity extends BaseFragmentActivity implements View.OnClickListener, TeacherFragmentView, FilterSelectListener {
    /**
     * These statics are overwritten on every onCreate. onConfirmClick compares the current names
     * against them to choose the label.
     */
    public static String defaultGradeName;

    public static String defaultSubjectName;

    /**
     * Label shown on the subject filter when both grade and subject equal their defaults.
     */
    public static String defaultFilterLabel;

    /**
     * onConfirmClick calls teacherFragment.onFilterChanged only when this equals 3; it starts at
     * 0.
     */
    int tabState;

    String subjectName;

    String gradeName;

    TeacherFragment teacherFragment;

    private TextView gradeLabel;

    private LinearLayout batchFollowLayout;

    private String questionId;

    private Problem problem;

    Context context;

    TextView gradeText;

    TextView subjectText;

    private LinearLayout gradeFilter;

    private LinearLayout subjectFilter;

    ImageView gradeArrow;

    ImageView subjectArrow;

    private boolean needRefresh = false;// 是否需要刷新老师页

    /**
     * Parallel to sortValues by index: sortNames[i] is the label shown and sortValues[i] the id
     * given to the same GradeItem.
     */
    String[] sortNames = { "按姓名排序", "按留言热度从高到低", "按老师星级从高到低" };

    String[] sortValues = { "1", "2", "3" };

    /**
     * Sent as the sort argument of getTeacherList in onConfirmClick.
     */
    String sortOrder = "1";

    /**
     * Both ids start at "-1" and are sent as they are unless a saved preference or a popup
     * selection replaces them.
     */
    String subjectId = "-1";

    String gradeId = "-1";

    /**
     * Given to GradePopupWindow as its current text when the sort popup is first built.
     */
    String sortLabel = "综合排序";

    /**
     * Built on the first showGradePopup call and reused afterwards; later calls never build or
     * show it again.
     */
    GradePopupWindow gradePopup = null;

    /**
     * One listener instance, built with this activity, is shared by both popups.
     */
    private PopupWindow.OnDismissListener dismissListener = new RequestTeacherDismissListener(this);

    /**
     * While non-null, showSubjectPopup returns at once without building or showing anything.
     */
    GradeSubjectPopup subjectPopup = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // Paired with unregister in onDestroy; without it the default bus would keep referencing
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_request_teacher);

        gradeLabel = (TextView) findViewById(R.id.teacher_list_follow_batch_label);

        batchFollowLayout = (LinearLayout) findViewById(R.id.teacher_batch_follow);
        batchFollowLayout.setOnClickListener(this);

        // 绑定筛选项的事件
        gradeText = (TextView) findViewById(R.id.grade_text);
        subjectText = (TextView) findViewById(R.id.subject_text);

        gradeFilter = (LinearLayout) findViewById(R.id.grade_filter_layout);
        gradeFilter.setOnClickListener(this);
        subjectFilter = (LinearLayout) findViewById(R.id.subject_filter_layout);
        subjectFilter.setOnClickListener(this);

        gradeArrow = (ImageView) findViewById(R.id.grade_filter_image);
        subjectArrow = (ImageView) findViewById(R.id.subject_filter_image);

        // 默认值
        subjectName = this.getResources().getString(R.string.select_all_subject);
        gradeName = this.getResources().getString(R.string.select_all_grade);
        // Copied into the statics so onConfirmClick can compare the current names against these
        // defaults.
        defaultGradeName = gradeName;
        defaultSubjectName = subjectName;
        defaultFilterLabel = this.getResources().getString(R.string.select_all_teacher_label);

        // The launching intent must carry extras, since b is dereferenced without a null check.
        final Bundle b = getIntent().getExtras();
        final String imageId = b.getString("image_id");
        questionId = b.getString("question_id");
        problem = b.getParcelable("problem");
        teacherFragment = TeacherFragment.newInstance(imageId, questionId, problem);
        teacherFragment.setTeacherListener(this);

        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved, at the cost of that transaction not being restored.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_teacher_fragment, teacherFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(final View v) {
        // Views are matched by identity against the stored references, not by id.
        if (v == batchFollowLayout) {
            // 批量关注的跳转
            final Intent intent = new Intent(this, RecommendTeacherActivity.class);
            intent.putExtra("teacher_batch_follow", true);
            // Request code 104 lets onActivityResult recognise the return from this screen.
            startActivityForResult(intent, 104);
        } else if (v == gradeFilter) {
            showGradePopup();
        } else if (v == subjectFilter) {
            showSubjectPopup(subjectFilter);
        }
    }

    @Override
    public String title() {
        return "请求名师讲解";
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Returning from request 102 always reloads the list; returning from 104 reloads only if a
        // SelectionFlag with selected false arrived meanwhile. Each reload clears needRefresh.
        if (102 == requestCode) {
            teacherFragment.refresh();
            needRefresh = false;
        } else if (104 == requestCode) {
            // 从批量关注页面返回列表页
            if (needRefresh) {
                teacherFragment.refresh();
                needRefresh = false;
            }
        }
        // Checked separately from the chain above, so request code 1 goes to
        // CommonUtils.handleActivityResult.
        if (1 == requestCode) {
            CommonUtils.handleActivityResult(this, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives every event type posted to the default bus; de.greenrobot EventBus delivers
     * onEventMainThread calls on the main thread, so views can be touched here.
     */
    public void onEventMainThread(Object obj) {
        if (obj instanceof SwitchState) {
            // showTeacherList posts SwitchState(true) for an empty update and SwitchState(false)
            // for a non-empty list, so the batch-follow bar is hidden in the first case and shown
            // in the second.
            if (((SwitchState) obj).checked) {
                batchFollowLayout.setVisibility(View.GONE);
            } else {
                batchFollowLayout.setVisibility(View.VISIBLE);
            }

        } else if (obj instanceof SelectionFlag) {
            SelectionFlag flag = (SelectionFlag) obj;
            // Only an unselected flag marks the list stale; the reload waits until the
            // batch-follow screen returns with code 104.
            if (!flag.selected) {
                needRefresh = true;
            }
        } else if (obj instanceof RefreshTeachersEvent) {
            teacherFragment.refresh();
            needRefresh = false;
        }
    }

    private void showGradePopup() {
        // Guards against building a popup after the activity has begun finishing.
        if (context == null || this.isFinishing()) {
            return;
        }

        // The toast does not stop the method; the popup still opens offline.
        if (!NetworkUtils.isNetworkConnected(context)) {
            UiUtils.showToast((Context) this, "没有网络了，检查一下吧！");
        }

        // The text colour and arrow change on every click, even when the popup already exists and
        // nothing else happens.
        gradeText.setTextColor(this.getResources().getColor(R.color.actionbar_title_color));
        gradeArrow.setImageResource(R.drawable.icon_arrow_setect);

        // 排序的选项值
        final ArrayList<GradeItem> items = new ArrayList<GradeItem>();
        // Three GradeItems are built, one per index of the parallel arrays, e.g. index 1 gives _id
        // "2" and the second sort name.
        for (int i = 0; i < sortNames.length; i++) {
            GradeItem item = new GradeItem();
            item._id = sortValues[i];
            item.name = sortNames[i];

            items.add(item);
        }

        final GradeItemClickListener2 listener = new GradeItemClickListener2(this, items);
        if (context != null && !this.isFinishing()) {
            final LinearLayout anchor = gradeFilter;
            String cText = sortLabel;

            final PopupWindow.OnDismissListener dismissListener2 = dismissListener;

            // Only the first call creates and shows the popup; the items list and listener built
            // above go unused on later calls.
            if (gradePopup == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.fragment_grade_selection, null);

                gradePopup = new GradePopupWindow(view, this, items, cText, listener);
                gradePopup.setOnDismissListener(dismissListener2);

                gradePopup.setFocusable(true);
                // A non-null background is set before showing so outside touches can dismiss the
                // window; after showing it is swapped for a ColorDrawable with value 0, which is
                // fully transparent.
                gradePopup.setBackgroundDrawable(new BitmapDrawable());
                gradePopup.setOutsideTouchable(true);
                gradePopup.setAnimationStyle(R.style.AnimationFade);

                // 0.5 dp converted to pixels and truncated by the int cast below: at density 2.0
                // it gives 1 px, at density 1.0 it gives 0.5, which becomes 0.
                float yoffset = UiUtils.dpToPx(context, (float) (0.5));

                gradePopup.showAsDropDown(anchor, 0, (int) yoffset);

                ColorDrawable cd = new ColorDrawable(0x0000000);
                gradePopup.setBackgroundDrawable(cd);
            }
        }
    }

    private void showSubjectPopup(View anchor) {
        if (context == null || this.isFinishing()) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected(context)) {
            UiUtils.showToast(context, "没有网络了，检查一下吧！");
        }

        // Returning here, before the recolouring below, means a second click while a popup exists
        // leaves the label untouched.
        if (null != subjectPopup) {
            return;
        }

        subjectText.setTextColor(this.getResources().getColor(R.color.actionbar_title_color));
        subjectArrow.setImageResource(R.drawable.icon_arrow_setect);
        // 获得全部的年级选项
        final ArrayList<GradeItem> grades = CommonUtils.getGradeList(EDUApplication.getInstance());
        // 科目选项
        final ArrayList<GradeItem> gradeSubjects = CommonUtils.getSubjectList(EDUApplication.getInstance());

        // The subject list is copied into SubjectItems, with _id becoming subjectId, because
        // GradeSubjectPopup takes subjects in that type.
        final ArrayList<SubjectItem> subjects = new ArrayList<SubjectItem>();
        for (GradeItem gradeitem : gradeSubjects) {
            final SubjectItem item = new SubjectItem();
            item.subjectId = gradeitem._id;
            item.name = gradeitem.name;
            subjects.add(item);
        }

        // 获取年级
        String curGrade = AppPreferences.getTeacherPrefixGrade(EDUApplication.getInstance());
        int gradeIndex = 0;

        // The saved grade name is matched against the list. On a match, gradeName and gradeId take
        // that item's values. With no match, index 0 is preselected while gradeName and gradeId
        // keep their current values.
        for (GradeItem item : grades) {
            if (item.name != null && item.name.equals(curGrade)) {
                gradeIndex = grades.indexOf(item);
                gradeName = item.name;
                gradeId = item._id;
                break;
            }
        }

        // 获取科目
        String curSubject = AppPreferences.getTeacherPrefixSubject(EDUApplication.getInstance());
        int subjectIndex = 0;
        // Same matching for the saved subject name: subjectIndex stays 0 and subjectName and
        // subjectId are unchanged when nothing matches.
        for (SubjectItem item : subjects) {
            if (item.name != null && item.name.equals(curSubject)) {
                subjectIndex = subjects.indexOf(item);
                subjectName = item.name;
                subjectId = item.subjectId;
                break;
            }
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_grade_subject_popup, null);
        // The popup opens with the saved grade and subject preselected by the indices found above.
        subjectPopup = new GradeSubjectPopup(view, context, grades, subjects, gradeIndex, subjectIndex);
        // Selections come back through onGradeSelected, onSubjectSelected and onConfirmClick
        // below.
        subjectPopup.setOnSelectListener(this);

        final PopupWindow.OnDismissListener dismissListener2 = dismissListener;

        subjectPopup.setOnDismissListener(dismissListener2);
        subjectPopup.setFocusable(true);
        subjectPopup.setBackgroundDrawable(new BitmapDrawable());
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.setAnimationStyle(R.style.AnimationFade);

        // Same 0.5 dp offset as the sort popup, truncated to whole pixels.
        float yoffset = UiUtils.dpToPx(context, (float) (0.5));

        subjectText.setTextColor(this.getResources().getColor(R.color.actionbar_title_color));
        subjectPopup.showAsDropDown(anchor, 0, (int) yoffset);

        ColorDrawable cd = new ColorDrawable(0x0000000);
        subjectPopup.setBackgroundDrawable(cd);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final ResultListener createListHelper(PullToRefreshListView listView) {
        // Mode BOTH enables both pull-down and pull-up on the list, which the fragment can map to
        // setRefreshing and setPageIndex.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        return new EmptyView<>(listView, this, EmptyView.STATE_NO_FOLLOWED_TEACHER);
    }

    @Override
    public final void showTeacherList(TeacherListModel model) {
        // A null or empty result posts SwitchState(true) only when the model is an update, so an
        // empty non-update result leaves the bar as it was.
        if (model.result == null || model.result.size() == 0) {
            if (model.isUpdate) {
                SwitchState state = new SwitchState(true);
                EventBus.getDefault().post(state);
            }
        } else {

            SwitchState state = new SwitchState(false);
            EventBus.getDefault().post(state);

            // 标记为已关注的老师
            for (TeacherItem teacher : model.result) {
                // Every teacher in a non-empty result is flagged as followed, in place on the
                // model's own items.
                teacher.isFollowed = true;
            }
        }
    }

    @Override
    public final void bindAdapter(TeacherListAdapter adapter, SelectableItem item) {

    }

    @Override
    public final void setRefreshing(boolean isRefresh) {
        // The isRefresh argument is not used; every call requests page 1 for the current question,
        // with true as the first argument.
        TeacherApi api = new TeacherApi(this);
        api.setListener(teacherFragment);

        final String q = questionId;
        final int pageIndex = 1;
        api.getFeudQuestTeachers(true, q, pageIndex);
    }

    @Override
    public final void setPageIndex(int pageIndex) {
        // Same request as setRefreshing but with false as the first argument and the page passed
        // in.
        TeacherApi api = new TeacherApi(this);
        api.setListener(teacherFragment);
        final String question = questionId;
        final int page = pageIndex;
        api.getFeudQuestTeachers(false, question, page);
    }

    @Override
    public final void onConfirmClick() {
        // The popup is dismissed, but the field keeps its reference.
        if (null != subjectPopup) {
            subjectPopup.dismiss();
        }

        // These four preferences are what showSubjectPopup reads next time to preselect grade and
        // subject.
        AppPreferences.setTeacherPrefixSubjectId(EDUApplication.getInstance().getApplicationContext(), subjectId);
        AppPreferences.setTeacherPrefixSubject(EDUApplication.getInstance().getApplicationContext(), subjectName);
        AppPreferences.setTeacherPrefixGradeId(EDUApplication.getInstance().getApplicationContext(), gradeId);
        AppPreferences.setTeacherPrefixGrade(EDUApplication.getInstance().getApplicationContext(), gradeName);

        // Label choice by which value is still at its default: both defaults show the all-teachers
        // label; default grade only shows the subject name; default subject only shows the grade
        // name; otherwise grade and subject are joined with no separator.
        if (defaultGradeName.equals(gradeName) && defaultSubjectName.equals(subjectName)) {
            subjectText.setText(defaultFilterLabel);
        } else if (defaultGradeName.equals(gradeName)) {
            subjectText.setText(subjectName);
        } else if (defaultSubjectName.equals(subjectName)) {
            subjectText.setText(gradeName);
        } else {
            subjectText.setText(gradeName + subjectName);
        }

        TeacherApi api = new TeacherApi(this);
        api.setListener(teacherFragment);

        // The list is cleared before page 1 is requested, so the new results do not mix with rows
        // from the previous filter.
        teacherFragment.resetList();
        api.getTeacherList(true, subjectId, gradeId, sortOrder, 1);

        // The fragment is told about the filter change only when tabState is 3.
        if (tabState == 3) {
            teacherFragment.onFilterChanged();
        }
    }

    @Override
    public final void onSubjectSelected(String subject, int index, String subjectId) {
        // The choice is only held in fields; nothing is saved or reloaded until onConfirmClick.
        // The index argument is not kept.
        subjectName = subject;
        this.subjectId = subjectId;
    }

    @Override
    public final void onGradeSelected(String grade, int id, String gradeId) {
        // The grade is only held in fields until onConfirmClick; the position argument is not
        // stored.
        gradeName = grade;
        this.gradeId = gradeId;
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
