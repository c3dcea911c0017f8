/*
 * Shows a subject's reply thread in a pull-to-refresh list and lets the user post a reply through
 * an input bar. Two request objects, one for reply pages and one for posting, both report to this
 * fragment, so onSuccess and onFailure tell results apart by payload type: AnswerDetailOuterWhole
 * for a page of replies, CreatePostData for a post. loadReplies stores the page number in
 * requestPage, and onSuccess uses it to choose between rebuilding the adapter and appending to it.
 * pageIndex moves on only after a page of 10 or more replies, while a shorter page sets the
 * activity's isLastPage flag.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.activity.SubjectDetailActivity;
import com.calsazo.education.adapter.AnswerDetailAdapter2;
import com.calsazo.education.api.AnswerDetailRequest;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AnswerRequest;
import com.calsazo.education.model.AnswerDetailOuterWhole;
import com.calsazo.education.model.CreatePostData;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.InputListener;
import com.calsazo.education.widget.InputView;
import com.calsazo.util.UiUtils;

/**
 * Serves as the list's item-click handler, the callback target of both request objects and the
 * input bar's submit listener; all three roles share the fields below.
 */
public class SubjectDetailFragment extends FrameFragment implements AdapterView.OnItemClickListener, ApiListener, InputListener {
    private static final String logTag = SubjectDetailFragment.class.getName();
    SubjectDetailActivity activity;
    /** 帖子ID */
    String subjectId;
    public RelativeLayout inputContainer;
    public InputView inputView;
    private PullToRefreshListView listView;
    private AnswerDetailAdapter2 replyAdapter;
    /**
     * Page of the request in flight, set by loadReplies; onSuccess treats 1 as "replace the list"
     * and any other value as "append".
     */
    private int requestPage = 1;
    /**
     * noMoreData, lastReplyCount and previousCount work together in onSuccess to decide how much
     * of a later page to append; lastReplyCount holds the size of the previous page.
     */
    private boolean noMoreData = false;
    private int lastReplyCount;
    private int previousCount;
    private String[] placeholderWords = {"Good", "Day"};
    /**
     * Index sent with each reply request; initViews resets it to 1, and onSuccess increments it
     * after any page with 10 or more replies.
     */
    public int pageIndex = 1;

    private AnswerDetailRequest answerLoader;

    private RelativeLayout statusLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private AnswerRequest subjectLoader;
    // 自己id
    private String userId;
    /**
     * Author of the topic, read from the first page's first topic and sent along when a reply is
     * posted; it stays null until that page has loaded.
     */
    private String topicAuthorId;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_answer_detail_list, null);
        // The host must be a SubjectDetailActivity, or this cast throws; subjectId is read from
        // the activity here, so the activity must set it before this view is created.
        activity = (SubjectDetailActivity) getActivity();
        subjectId = activity.subjectId;
        listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_view);
        inputContainer = (RelativeLayout) view.findViewById(R.id.input_container);
        inputView = new InputView(activity, inputContainer, "3", listView, subjectId);
        // Submits from the input view come back through onInputSubmit.
        inputView.setInputListener(this);
        statusLayout = (RelativeLayout) view.findViewById(R.id.content_bg);
        statusIcon = (ImageView) view.findViewById(R.id.iv_refresh_status_icon);
        statusText = (TextView) view.findViewById(R.id.tv_status_text);
        // While the adapter has no rows the list shows statusLayout, which loadReplies fills with
        // a loading state and onFailure with an error state.
        listView.setEmptyView(statusLayout);

        answerLoader = new AnswerDetailRequest(activity);
        answerLoader.setListener(this);

        listView.setOnItemClickListener(this);
        // Mode.BOTH enables both the pull-from-start and pull-from-end gestures.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.a(new SubjectDetailRefreshListener(this));
        // Posting uses its own request object, which also reports to this fragment, so onSuccess
        // must check the payload type.
        subjectLoader = new AnswerRequest("subject", activity);
        subjectLoader.setListener(this);
        return view;
    }

    @Override
    public void onInputSubmit() {

        // Captures the user id at submit time so that onSuccess can pass it on when it opens the
        // answer detail screen after the post.
        userId = AppPreferences.getUser(activity).getUser_id();

        String first = inputView.content;
        String second = inputView.imageUrl;

        subjectLoader.createPost(subjectId, first, second, topicAuthorId, "1");

    }

    /**
     * Shows the animated loading state and requests replies for index; page is not sent with the
     * request and only steers how onSuccess handles the result.
     */
    public void loadReplies(int page, int index, String subjectId) {
        // Cleared before every load, so isLastPage stays false until onSuccess sees a short page.
        activity.isLastPage = false;
        statusIcon.setImageResource(R.anim.ic_answer_loading);
        // The cast works only if ic_answer_loading is an animation-list drawable; start must
        // follow setImageResource so the newly set drawable is the one animated.
        AnimationDrawable anim = (AnimationDrawable) statusIcon.getDrawable();
        anim.start();
        statusText.setText("正在加载...");
        requestPage = page;

        answerLoader.requestReplies(index, subjectId);
    }

    @Override
    protected void initViews() {
        // Resets paging so that the first request uses index 1 and onSuccess takes the
        // replace-list branch.
        pageIndex = 1;
        loadReplies(1, pageIndex, subjectId);
    }

    /**
     * Opens AnswerDetailActivity for a result with request code 999 and a push-up transition; all
     * five values travel as string extras.
     */
    private void openAnswerDetail(String score, String isAccept, String topicId, String userId, String topicAuthorId) {
        Intent intent = new Intent(activity, AnswerDetailActivity.class);
        intent.putExtra("_id", topicId);
        intent.putExtra("author_id", userId);
        intent.putExtra("topic_author_id", topicAuthorId);
        intent.putExtra("is_accept", isAccept);
        intent.putExtra("post_score", score);

        activity.startActivityForResult(intent, 999);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    // ===================================事件处理
    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Object data) {
        // Any success, from either request, first shows the input bar or hides it when isClosed is
        // "true", then hides the status placeholder.
        if ("true".equals(activity.isClosed)) {
            inputContainer.setVisibility(View.GONE);
        } else {
            inputContainer.setVisibility(View.VISIBLE);
        }
        statusLayout.setVisibility(View.GONE);
        if (data instanceof AnswerDetailOuterWhole) {
            AnswerDetailOuterWhole answerDetail = (AnswerDetailOuterWhole) data;
            if (answerDetail != null &&
                    answerDetail.result != null &&
                    answerDetail.result.replies != null) {
                // On the first page, the adapter is rebuilt around the whole response.
                if (1 == requestPage) {
                    // For example, 7 replies mark the last page and leave pageIndex at 1, while 10
                    // replies raise it to 2.
                    if (answerDetail.result.replies.size() < 10) {
                        activity.isLastPage = true;
                    } else {
                        pageIndex++;
                    }
                    lastReplyCount = answerDetail.result.replies.size();
                    replyAdapter = null;
                    replyAdapter = new AnswerDetailAdapter2(this, activity, answerDetail, activity.isClosed);
                    listView.setAdapter(replyAdapter);

                    // get(0) assumes that result.topics holds at least one entry with an author.
                    topicAuthorId = answerDetail.result.topics.get(0).author._id;


                } else {

                    if (answerDetail.result.replies.size() < 10) {
                        activity.isLastPage = true;
                    } else {
                        pageIndex++;
                    }

                    // Picks where in the new page to start appending. After a full previous page
                    // of 10, previousCount is 0 and the whole page is appended. After a short
                    // previous page, a same-sized new page sets noMoreData and nothing is
                    // appended. Otherwise appending starts at the previous size; for example,
                    // previous 6 and new 8 appends items 6 and 7.
                    if (10 != lastReplyCount) {
                        if (answerDetail.result.replies.size() == lastReplyCount) {
                            noMoreData = true;
                        } else {
                            previousCount = lastReplyCount;
                            noMoreData = false;
                        }
                    } else {
                        previousCount = 0;
                        noMoreData = false;
                    }

                    // Stored only after the comparison above, so the next page is compared against
                    // this one.
                    lastReplyCount = answerDetail.result.replies.size();

                    if (!noMoreData) {
                        // replyAdapter is created only on the first page; if it is null, nothing
                        // is appended.
                        if (replyAdapter != null) {
                            AnswerDetailAdapter2 adpter = replyAdapter;

                            int start = previousCount;
                            int end = answerDetail.result.replies.size();

                            if (start == 0) {
                                // With start 0, the whole new page goes after the rows already
                                // held.
                                adpter.answer.result.replies.addAll(answerDetail.result.replies);
                            } else {
                                for (int i = start; i < end; i++) {
                                    adpter.answer.result.replies.add(answerDetail.result.replies.get(i));
                                }
                            }

                            replyAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
            // Stops the refresh spinner for every reply-page response, even one without a replies
            // list.
            listView.onRefreshComplete();
        } else if (data instanceof CreatePostData) {

            // A successful post re-enables the input view, then opens answer detail with the
            // subject id as the topic id and the user id captured in onInputSubmit; score, accept
            // flag and topic author are passed empty.
            inputView.onSubmitFinished(true);

            openAnswerDetail("", "", subjectId, userId, "");
        }

    }

    @Override
    public void onFailure(Object data) {
        // Every failure, from either request, ends the input view's pending submit with false.
        inputView.onSubmitFinished(false);
        if (data instanceof CreatePostData) {
            // A failed post shows the message carried in the CreatePostData.
            UiUtils.showToast((Context) activity, ((CreatePostData) data).msg);
        } else {
            // A failed reply load arrives as null and switches the placeholder to the error icon
            // and text; any other non-post payload changes nothing further.
            if (data == null) {
                statusIcon.setImageResource(R.drawable.ic_photo_load_failed);
                statusText.setText("网络不给力，刷新试试...");
                listView.onRefreshComplete();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Logger.logError(logTag, "position is" + position);
        // Only positions above 1 open a reply, and position - 2 indexes the replies list, so
        // position 2 opens replies[0].
        if (position > 1) {

            // replyAdapter is null until the first page loads; its answer holds the first response
            // plus any appended replies.
            AnswerDetailOuterWhole answer = replyAdapter.answer;
            if (answer != null && answer.result != null &&
                    answer.result.topics != null && answer.result.topics.size() != 0) {
                if (answer.result.replies.size() != 0) {

                    String topicAuthorId = answer.result.topics.get(0).author._id;

                    String topicId = answer.result.topics.get(0).topic._id;
                    String score = answer.result.topics.get(0).topic.score;
                    String is_accept = answer.result.topics.get(0).topic.is_accept;
                    // The tapped reply's author is sent as author_id, while the topic id, score,
                    // accept flag and topic author all come from topics[0].
                    String userId = answer.result.replies.get(position - 2).author._id;

                    openAnswerDetail(score, is_accept, topicId, userId, topicAuthorId);

                }
            }

        }
    }
}
