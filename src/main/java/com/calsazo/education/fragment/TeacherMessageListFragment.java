package com.calsazo.education.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;
import com.calsazo.education.R;
import com.calsazo.education.TeacherMessageActivity;
import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.adapter.TeacherMessageAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.MessageListFristPage;
import com.calsazo.education.model.MessageListNextPage;
import com.calsazo.education.model.TeacherMessageListItem;
import com.calsazo.education.widget.FrameFragment;

import java.util.ArrayList;

/**
 * 留言 tab of the teacher page: the teacher's message board; a row opens its thread.
 */
public class TeacherMessageListFragment extends FrameFragment implements ApiListener {
    TeacherDetailNewActivity activity;
    private String teacherId;
    private PullToRefreshListView listView;
    private TeacherMessageAdapter messageAdapter;
    private TeacherApi messageLoader;

    // The next page is asked for by the id of the first message of the last page received.
    private String firstIdOfLastPage;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The course article layout is reused: its finish tip, empty-state refresh button and
        // empty image are hidden, and its refresh button becomes the leave-a-message button.
        View view = inflater.inflate(R.layout.fragment_course_article, null);
        activity = (TeacherDetailNewActivity) getActivity();
        // The id is read once, when the view is made; a later change to activity.teacherId is not
        // seen by this tab.
        teacherId = activity.teacherId;

        view.findViewById(R.id.layout_finish_tip).setVisibility(View.GONE);
        view.findViewById(R.id.btn_empty_refresh).setVisibility(View.GONE);
        // The button opens the teacher's board, where a message is written.
        Button leave = (Button) view.findViewById(R.id.btn_news_refresh);
        leave.setText(R.string.teacher_message_leave);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherMessageActivity.launch(activity, teacherId);
            }
        });
        view.findViewById(R.id.iv_empty_tip).setVisibility(View.GONE);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_course_article);
        // List type 0 opens the thread on a row click; opened from the detail page, reply counts
        // shown, no deleting here.
        messageAdapter = new TeacherMessageAdapter(activity, 0, false, true, true);
        listView.setAdapter(messageAdapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // a reloads the first page; b asks for the page after firstIdOfLastPage, which stays null
        // until a non-empty page has arrived.
        listView.a(new m<ListView>() {
            @Override
            public void a() {
                messageLoader.getFirstPageTeacherMessages(teacherId, false);
            }

            @Override
            public void b() {
                messageLoader.getNextPageTeacherMessages(teacherId, firstIdOfLastPage);
            }
        });
        listView.a(new MessageListScrollListener(this));

        // The pull listeners above only touch messageLoader when they run, so it can be created
        // after them.
        messageLoader = new TeacherApi(activity);
        messageLoader.setListener(this);
        messageLoader.getFirstPageTeacherMessages(teacherId, false);
        return view;
    }

    @Override
    public void onSuccess(Object data) {
        // The pull indicator is stopped on every reply, even one whose status is not 0.
        listView.onRefreshComplete();
        ArrayList<TeacherMessageListItem> page = null;
        // Only status 0 changes the list. A first page clears the list before adding, so a reload
        // replaces it; a next page is appended.
        if (data instanceof MessageListFristPage && ((MessageListFristPage) data).status == 0) {
            page = ((MessageListFristPage) data).result;
            messageAdapter.getMessages().clear();
        } else if (data instanceof MessageListNextPage && ((MessageListNextPage) data).status == 0) {
            page = ((MessageListNextPage) data).result;
        }
        if (page != null) {
            messageAdapter.getMessages().addAll(page);
            messageAdapter.notifyDataSetChanged();
            // An empty page keeps the previous id, so the next pull up asks from the same point
            // again.
            if (page.size() > 0) {
                firstIdOfLastPage = page.get(0).id;
            }
        }
    }

    @Override
    public void onFailure(Object data) {
        // A failure only stops the indicator; the rows already shown stay.
        listView.onRefreshComplete();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void loadData() {

    }
}
