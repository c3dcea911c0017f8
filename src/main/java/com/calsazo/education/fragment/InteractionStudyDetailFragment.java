package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.adapter.InteractionStudyDetailAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.LearnTalkReplyRequest;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.model.InteractionStudyDetailWhole;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.InputListener;
import com.calsazo.util.UiUtils;

/**
 * One conversation with a teacher about an offer: the messages, oldest first, and the reply bar.
 * Loading it also marks the conversation as read; a sent message reloads it.
 */
public class InteractionStudyDetailFragment extends FrameFragment implements ApiListener, InputListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    public InteractionReplyHelper replyHelper;
    InteractionStudyDetailActivity activity;
    private PullToRefreshListView listView;
    private InteractionStudyDetailAdapter adapter;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Kept here because the other methods read the offer ids from it; the cast means the
        // fragment only works inside InteractionStudyDetailActivity.
        activity = (InteractionStudyDetailActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_interaction_study_detail, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.interaction_detail_list);
        adapter = new InteractionStudyDetailAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Made with the view, so replyHelper is null until then; callers from the activity have to
        // wait for it.
        replyHelper = new InteractionReplyHelper(activity, (RelativeLayout) view.findViewById(R.id.interaction_detail_input),
                listView, activity.teacherOfferId);
        replyHelper.setInputListener(this);
        return view;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        refreshData();
    }

    /** Loads the whole conversation again (also when a push says the teacher answered). */
    public void refreshData() {
        // A push can arrive before the view exists; then nothing is loaded.
        if (activity == null) {
            return;
        }
        TeacherCourseService service = new TeacherCourseService(activity);
        service.setListener(this);
        service.loadLearnTalkDetail(activity.teacherOfferId, activity.teacherOfferType, activity.teacherId, "", "1",
                activity.type);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    @Override
    public void onInputSubmit() {
        LearnTalkReplyRequest request = new LearnTalkReplyRequest(activity);
        request.setListener(new InteractionReplyCallback(this));
        // Text and picture url are read from the bar at submit time; the result goes to
        // InteractionReplyCallback, so it is never taken for a conversation load here.
        request.reply(activity.teacherOfferId, activity.teacherOfferType, activity.teacherId, replyHelper.content,
                replyHelper.imageUrl);
    }

    @Override
    public void onSuccess(Object data) {
        listView.onRefreshComplete();
        if (data instanceof InteractionStudyDetailWhole) {
            InteractionStudyDetailWhole whole = (InteractionStudyDetailWhole) data;
            // The share text is cleared when the result has no offer.
            activity.shareText = whole.result.teacherOffer != null ? whole.result.teacherOffer.teacherOfferDesc : null;
            adapter.setDetail(whole.result);
            // The newest message is last, since messages run oldest first.
            listView.i().setSelection(adapter.getCount() - 1);
            // This request's result also comes back to this onSuccess; only an
            // InteractionStudyDetailWhole redraws and marks read again, so any other result ends
            // there.
            TeacherCourseService service = new TeacherCourseService(activity);
            service.setListener(this);
            service.updateLearnTalk(activity.teacherOfferId, activity.teacherOfferType, activity.teacherId);
        }
    }

    @Override
    public void onFailure(Object error) {
        listView.onRefreshComplete();
        // No toast once the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            UiUtils.showToast(activity, "网络不给力，刷新试试...");
        }
    }
}
