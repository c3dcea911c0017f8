package com.calsazo.education.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.TeacherMessageAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.MessageAddModel;
import com.calsazo.education.model.MessageAddRemoveEvent;
import com.calsazo.education.model.MessageListFristPage;
import com.calsazo.education.model.MessageListNextPage;
import com.calsazo.education.model.MessageReplyListFristPage;
import com.calsazo.education.model.MessageReplyListNextPage;
import com.calsazo.education.model.TeacherMessageListItem;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Messages left for one teacher, or the replies under one message, oldest at the top: the newest
 * page comes first and each pull down adds the page before the first message shown.
 */
public class TeacherMessageFragment extends FrameFragment implements ApiListener {
    Context context;
    String teacherId;
    // The message whose replies are listed; empty lists the teacher's own message board.
    String sourceType;
    PullToRefreshListView listView;
    EditText input;
    TeacherMessageAdapter messageAdapter;
    View footerView;
    private TeacherApi messageLoader;

    /**
     * floor is not stored. The parent id is kept under "teacher_message_parent_id" and later read
     * as sourceType.
     */
    public static TeacherMessageFragment newInstance(String teacherId, String parentId, int floor) {
        TeacherMessageFragment fragment = new TeacherMessageFragment();
        Bundle args = new Bundle();
        args.putString("teacher_id", teacherId);
        args.putString("teacher_message_parent_id", parentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        context = getActivity();
        teacherId = getArguments().getString("teacher_id");
        sourceType = getArguments().getString("teacher_message_parent_id");
        View rootView = inflater.inflate(R.layout.fragment_teacher_message, null);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.teacher_message_list);
        footerView = inflater.inflate(R.layout.teacher_message_footer, null);
        footerView.setOnClickListener(new MessageFaqAnalyticsClickListener(this));
        footerView.setVisibility(View.GONE);
        // The footer is added before setAdapter; older ListView versions reject a footer added
        // after the adapter. It stays hidden until there are messages.
        listView.getRefreshableView().addFooterView(footerView);
        // A board without messages offers the FAQ in their place.
        View emptyView = inflater.inflate(R.layout.teacher_message_empty, null);
        emptyView.setOnClickListener(new MessageFaqClickListener(this));
        emptyView.setOnTouchListener(new MessageTouchListener(this));
        listView.setEmptyView(emptyView);
        // The board opens a message's replies on a row click (type 0); a reply list (type 1)
        // offers deleting where the server allows it.
        if (TextUtils.isEmpty(sourceType)) {
            messageAdapter = new TeacherMessageAdapter(context, 0, false, false, true);
        } else {
            messageAdapter = new TeacherMessageAdapter(context, 1, true, false, false);
        }
        listView.setAdapter(messageAdapter);
        // Only pulling down is allowed. The list is oldest-first, so earlier messages are fetched
        // from the top and nothing is loaded from the bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.a(new MessageRefreshListener2(this));
        listView.a(new MessageStateChangeListener(this));
        // One loader sends every request. All answers arrive in onSuccess and are told apart by
        // their type.
        messageLoader = new TeacherApi(context);
        messageLoader.setListener(this);
        input = (EditText) rootView.findViewById(R.id.teacher_message_input);
        rootView.findViewById(R.id.teacher_message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        return rootView;
    }

    /** Leaves the typed message on the board, or under the message whose replies are listed. */
    void sendMessage() {
        String content = input.getText().toString();
        // The trimmed text is used only to reject blank input; the text is sent as typed.
        if (TextUtils.isEmpty(content.trim())) {
            UiUtils.showToast(context, getString(R.string.teacher_message_empty));
            return;
        }
        // An empty sourceType posts to the teacher's board; otherwise the text is posted as a
        // reply under that message.
        messageLoader.addTeacherMessage(teacherId, content, sourceType);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void loadData() {
        // The first load passes false, so the list is not forced to its end.
        refresh(false);
    }

    /**
     * Loads the newest page again, e.g. after a message was added or removed elsewhere.
     */
    public void refresh(boolean isPostMessageInThisActivity) {
        loadMessages(true, teacherId, sourceType, null, isPostMessageInThisActivity);
    }

    /**
     * The first page is the newest; a further page is the one before messageId.
     */
    void loadMessages(boolean firstPage, String teacherId, String parentId, String messageId,
            boolean isPostMessageInThisActivity) {
        // An empty parentId means the teacher's board; any other value means the replies under
        // that message.
        if (TextUtils.isEmpty(parentId)) {
            if (firstPage) {
                messageLoader.getFirstPageTeacherMessages(teacherId, isPostMessageInThisActivity);
            } else {
                // messageId is the oldest message shown. The next page holds the messages before
                // it.
                messageLoader.getNextPageTeacherMessages(teacherId, messageId);
            }
        } else if (firstPage) {
            messageLoader.getFirstPageReplyMessages(teacherId, parentId, isPostMessageInThisActivity);
        } else {
            messageLoader.getNextPageReplyMessages(teacherId, parentId, messageId);
        }
    }

    @Override
    public void onSuccess(Object data) {
        listView.onRefreshComplete();
        if (data instanceof MessageAddModel) {
            // The new message shows at the end of a fresh first page; screens below hear of it.
            input.setText("");
            EventBus.getDefault().post(new MessageAddRemoveEvent(false, true, null));
            // The true flag comes back in the first-page model, so the list then scrolls to the
            // end where the new message is.
            refresh(true);
            return;
        }
        ArrayList<TeacherMessageListItem> firstPage = null;
        ArrayList<TeacherMessageListItem> earlierPage = null;
        boolean posted = false;
        // An answer with a nonzero status leaves the list unchanged and only updates the footer.
        if (data instanceof MessageListFristPage && ((MessageListFristPage) data).status == 0) {
            firstPage = ((MessageListFristPage) data).result;
            posted = ((MessageListFristPage) data).isPostMessageInThisActivity;
        } else if (data instanceof MessageReplyListFristPage && ((MessageReplyListFristPage) data).status == 0) {
            firstPage = ((MessageReplyListFristPage) data).result;
            posted = ((MessageReplyListFristPage) data).isPostMessageInThisActivity;
        } else if (data instanceof MessageListNextPage && ((MessageListNextPage) data).status == 0) {
            earlierPage = ((MessageListNextPage) data).result;
        } else if (data instanceof MessageReplyListNextPage && ((MessageReplyListNextPage) data).status == 0) {
            earlierPage = ((MessageReplyListNextPage) data).result;
        }
        if (firstPage != null) {
            // A fresh first page replaces everything, so earlier pages loaded before are dropped.
            messageAdapter.setMessages(firstPage);
            messageAdapter.notifyDataSetChanged();
            // The newest message is at the end, the one just left too.
            listView.post(posted ? new MessageListScrollToEndRunnable(this) : new MessageListScrollRunnable(this));
        } else if (earlierPage != null) {
            // Earlier messages go in front to keep the list oldest-first. For example, showing 11
            // to 20 and adding 1 to 10 gives 1 to 20.
            messageAdapter.getMessages().addAll(0, earlierPage);
            messageAdapter.notifyDataSetChanged();
        }
        // With no messages the empty view offers the FAQ, so the footer is hidden.
        footerView.setVisibility(messageAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(Object data) {
        // A failure only stops the pull indicator; the messages and the typed text stay.
        listView.onRefreshComplete();
    }
}
