/*
 * Shows one answer thread: it asks AnswerRequest for the topic and its replies, turns the result
 * into rows for AnswerDetailAdapter, and lets the user post through an InputView.
 * createContentView wires the views and the request, and it must run before initViews, which
 * starts the first load with type 1. The fragment hands itself to AnswerDetailRefreshListener,
 * AnswerDetailLoadTask and AnswerDetailClickListener, and to AnswerReplyClickListener, so further
 * work calls back into it. Loads and posts both report through onSuccess and onFailure. A type-1
 * result rebuilds the list and sets the input bar, status text and the activity's right button
 * from who owns the topic and whether it is accepted. State is shared with AnswerDetailActivity,
 * whose answerId, authorId, topicAuthorId, currentState, loading and mRightBtn this fragment reads
 * and writes.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.AnswerDetailActivity;
import com.calsazo.education.adapter.AnswerDetailAdapter;
import com.calsazo.education.api.AnswerRequest;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.AnswerDetailOuterWhole;
import com.calsazo.education.model.CreatePostData;
import com.calsazo.education.model.ReplyItemNew;
import com.calsazo.education.widget.FrameFragment;
import com.calsazo.education.widget.InputListener;
import com.calsazo.education.widget.InputView;
import com.calsazo.util.UiUtils;

import java.util.ArrayList;

public class AnswerDetailFragment extends FrameFragment implements ApiListener, InputListener {

    private final String TAG = AnswerDetailFragment.class.getName();

    PullToRefreshListView listView;
    TextView statusText;
    /**
     * Both slots are overwritten in onSuccess before the array is first passed to
     * AnswerDetailLoadTask.
     */
    private String[] requestParams = {"Good", "Day"};
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private TextView loadingText;
    private AnswerRequest answerRequest;
    /**
     * Set by the latest loadAnswers call so that onSuccess knows whether to rebuild the list (1)
     * or append to it (2); with any other value, onSuccess returns without touching the list.
     */
    private int loadType;
    /**
     * A new list is created on every type-1 result, and type-2 results append to it, so type 2
     * relies on an earlier type-1 result.
     */
    private ArrayList<ReplyItemNew> replies;
    AnswerDetailActivity activity;
    /**
     * Refilled from the first topic on each type-1 result and given to the adapter; the same
     * instance is also added as the last row once no more replies are expected.
     */
    private ReplyItemNew replyItem;
    AnswerDetailAdapter adapter;
    String questionId;
    private String userId;
    /**
     * Holds the topic's is_accept text from the last type-1 result; the code treats only "true" as
     * accepted.
     */
    String acceptState;
    public RelativeLayout inputLayout;
    public InputView inputView;

    /**
     * Counts type-1 results; starting the load task and making statusText visible happen only
     * while it is still 0.
     */
    private int loadCount = 0;

    int[] itemIds = {R.id.author_poster, R.id.author_name, R.id.post_time, R.id.post_owwer, R.id.post_description, R.id.post_content_picture, R.id.reply_author_poster, R.id.reply_author_name,
            R.id.reply_post_time, R.id.post_reply_description, R.id.post_reply_content_picture};

    public AnswerDetailFragment() {
        // replyItem has to exist before any result arrives, because onSuccess writes into it and
        // may append it to the list.
        replyItem = new ReplyItemNew();
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        // The cast means this fragment only works inside AnswerDetailActivity; it registers itself
        // there and takes questionId from the activity's answerId before building views.
        activity = (AnswerDetailActivity) getActivity();
        activity.fragment = this;
        questionId = activity.answerId;
        userId = activity.authorId;
        View view = inflater.inflate(R.layout.fragment_answerlist, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.answerList);
        statusText = (TextView) view.findViewById(R.id.answerState);

        listView.a(PullToRefreshBase.Mode.BOTH);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        loadingImage = (ImageView) view.findViewById(R.id.pull_refresh_image);
        loadingText = (TextView) view.findViewById(R.id.pull_refresh_text);
        listView.a(loadingLayout);
        inputLayout = (RelativeLayout) view.findViewById(R.id.inputlayout);
        // Submissions from the input view come back to onInputSubmit through the listener set on
        // the next line.
        inputView = new InputView(getActivity(), inputLayout, "3", listView, questionId);
        inputView.setInputListener(this);
        listView.a(new AnswerDetailRefreshListener(this));
        // One request object serves both loads and posts, and every result lands in onSuccess or
        // onFailure.
        answerRequest = new AnswerRequest("answer", activity);
        answerRequest.setListener(this);
        return view;
    }

    // 提交回复
    @Override
    public final void onInputSubmit() {
        // Replies go to the topic author, unless the current user is that author, in which case
        // activity.authorId is used; e.g. topic author u1 posting in a thread whose authorId is u2
        // sends u2.
        String topicAuthorId = activity.topicAuthorId;
        // The stored user and activity.topicAuthorId are both dereferenced without null checks,
        // and topicAuthorId is only set by a type-1 result with a topic.
        String id = AppPreferences.getUser(getActivity()).getUser_id();
        if (topicAuthorId.equals(id)) {
            topicAuthorId = activity.authorId;
        }
        String answerId = activity.answerId;
        String content = this.inputView.content;
        String image = this.inputView.imageUrl;
        // On success the thread reloads through onSuccess; on failure onFailure shows the message.
        answerRequest.createPost(answerId, content, image, topicAuthorId, "1");
    }

    // 加载数据
    public final void loadAnswers(int type, String questionId, long sinceTime) {
        // loadType is stored before the request so that the matching result is handled as a
        // rebuild or an append; the animation runs until onSuccess hides loadingLayout or
        // onFailure swaps in the error image.
        loadType = type;
        loadingImage.setImageResource(R.anim.loading_data);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
        loadingText.setText("正在加载...");
        // The reply state is read from the activity at call time, so a change there applies to the
        // next load.
        String replyState = this.activity.currentState;
        answerRequest.loadReplies(type, questionId, sinceTime, this.userId, replyState);
    }

    @Override
    protected final void initViews() {
        String questionId = this.questionId;
        String replyState = this.activity.currentState;
        // The first load is type 1 from time 0, which builds the list from scratch.
        loadAnswers(1, questionId, 0L);
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void onSuccess(Object object) {
        listView.n();
        // Hidden on every success, including post results that then start a new load and show it
        // again.
        loadingLayout.setVisibility(View.GONE);

        if (object instanceof AnswerDetailOuterWhole)
        {
            AnswerDetailOuterWhole answerDetailOuterWhole = (AnswerDetailOuterWhole) object;

            switch (loadType) {
                case 1:

                    // Type 1 starts a fresh list, but replyItem is reused, so its fields are
                    // overwritten in place.
                    replies = new ArrayList<ReplyItemNew>();
                    if (answerDetailOuterWhole.result != null
                            && answerDetailOuterWhole.result.topics != null
                            && answerDetailOuterWhole.result.topics.size() != 0) {
                        // Only the first topic is read; its fields are copied into replyItem.reply
                        // one by one, with topic.score going into both post_score and score.
                        replyItem.reply.lastmodify = answerDetailOuterWhole.result.topics.get(0).topic.lastmodify;
                        replyItem.reply.createtime = answerDetailOuterWhole.result.topics.get(0).topic.createtime;
                        replyItem.reply.content = answerDetailOuterWhole.result.topics.get(0).topic.content;
                        replyItem.reply.image_url = answerDetailOuterWhole.result.topics.get(0).topic.image_url;
                        replyItem.reply.author_id = answerDetailOuterWhole.result.topics.get(0).topic.author_id;
                        replyItem.reply._id = answerDetailOuterWhole.result.topics.get(0).topic._id;
                        replyItem.reply.is_accept = answerDetailOuterWhole.result.topics.get(0).topic.is_accept;
                        replyItem.reply.best_reply_userId = answerDetailOuterWhole.result.topics.get(0).topic.best_reply_userid;
                        replyItem.reply.post_score = answerDetailOuterWhole.result.topics.get(0).topic.score;
                        replyItem.reply.grade = answerDetailOuterWhole.result.topics.get(0).topic.grade;
                        replyItem.reply.subject = answerDetailOuterWhole.result.topics.get(0).topic.subject;
                        replyItem.author = answerDetailOuterWhole.result.topics.get(0).author;
                        replyItem.reply.accept_time = answerDetailOuterWhole.result.topics.get(0).topic.accept_time;
                        replyItem.reply.score = answerDetailOuterWhole.result.topics.get(0).topic.score;
                        String accept = replyItem.reply.is_accept;
                        acceptState = accept;
                        // onInputSubmit later reads this value to address replies.
                        activity.topicAuthorId = replyItem.reply.author_id;
                        String score = replyItem.reply.score;
                        String id = this.activity.authorId;
                        // Only on the first type-1 result is AnswerDetailLoadTask started with the
                        // reused requestParams array.
                        if (loadCount == 0) {
                            requestParams[0] = "3000";
                            requestParams[1] = "loadmore";
                            new AnswerDetailLoadTask(this, (byte) 0).execute(requestParams);
                        }
                        // The controls depend on two checks: whether the user wrote the topic, and
                        // whether the user is activity.authorId.
                        String myId = AppPreferences.getUserId(this.activity);
                        String authorId = replyItem.reply.author_id;
                        if (myId.equals(authorId)) {
                            inputLayout.setVisibility(View.VISIBLE);
                            statusText.setVisibility(View.GONE);
                            inputView.setHints("我要追问...", "发送");
                            // When the topic is accepted, the score text shows only if
                            // best_reply_userId equals activity.authorId; e.g. best u2 with
                            // authorId u2 gives the best-answer text, while best u3 gives already
                            // solved.
                            if ("true".equals(accept)) {
                                id = replyItem.reply.best_reply_userId;
                                String authorId1 = this.activity.authorId;
                                if (id.equals(authorId1)) {
                                    this.activity.mRightBtn.setBackgroundResource(R.drawable.icn_evaluate);
                                    statusText.setText(this.activity.getString(
                                            R.string.get_best_answer_text, score));
                                } else {
                                    this.activity.mRightBtn.setBackgroundResource(0);
                                    statusText.setText(this.activity.getString(R.string.already_solved_text));

                                }
                                // Visibility is set only on the first result; later results change
                                // only the text.
                                if (loadCount == 0) {
                                    statusText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // For the owner of an unaccepted topic, the right button becomes
                                // the solved action handled by AnswerDetailClickListener.
                                activity.mRightBtn.setBackgroundResource(R.drawable.btn_solved_selector);
                                activity.mRightBtn.setOnClickListener(new AnswerDetailClickListener(this));
                            }
                        } else {
                            if ("true".equals(accept)) {
                                if (loadCount == 0) {
                                    statusText.setVisibility(View.VISIBLE);
                                }
                                String bestReply = replyItem.reply.best_reply_userId;
                                String authorId1= this.activity.authorId;
                                if (bestReply.equals(authorId1)) {
                                    statusText.setText(this.activity.getString(
                                            R.string.get_best_answer_text, score));
                                } else {
                                    statusText.setText(this.activity.getString(R.string.already_solved_text));
                                }
                            } else {
                                statusText.setVisibility(View.GONE);
                            }
                            // Non-owners get the input bar and the answer button only when they
                            // are activity.authorId; everyone else sees neither.
                            String authorId1 = this.activity.authorId;
                            if (myId.equals(authorId1)) {
                                inputView.setHints("我来回答...", "回答");
                                activity.mRightBtn.setBackgroundResource(R.drawable.btn_solveit_selector);
                                activity.mRightBtn
                                        .setOnClickListener(new AnswerReplyClickListener(this));
                                inputLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.mRightBtn.setVisibility(View.GONE);
                                inputLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Counted even when no topic came back, so the first-result work above runs at
                    // most once per fragment.
                    loadCount++;
                    if (answerDetailOuterWhole.result != null
                            && answerDetailOuterWhole.result.replies != null) {
                        int replyNum = answerDetailOuterWhole.result.replies.size();
                        replies.addAll(answerDetailOuterWhole.result.replies);
                        // Exactly 10 replies means more may follow, so loading stays false and
                        // replyItem is not added. Fewer replies or none mark the end: loading
                        // becomes true and replyItem becomes the last row, e.g. 7 replies give 8
                        // rows.
                        if (10 == replyNum) {
                            activity.loading = false;
                        } else {
                            activity.loading = true;
                            replies.add(replyItem);
                        }
                    } else {
                        activity.loading = true;
                        replies.add(replyItem);
                    }
                    // A result arriving after the fragment is detached stops here, before an
                    // adapter is built without a context.
                    if (getActivity() == null) {
                        return;
                    }
                    adapter = new AnswerDetailAdapter(activity.loading, getActivity(), replies, replyItem);
                    listView.a(adapter);
                    ListView list = listView.i();
                    // Jumps to the last row, which is replyItem when the list is complete.
                    list.setSelection(adapter.getCount() - 1);
                    break;
                // Type 2 appends to the list built by type 1 and reuses its adapter; the loading
                // flag makes sure replyItem is appended at most once.
                case 2:
                    if (answerDetailOuterWhole.result == null
                            || answerDetailOuterWhole.result.replies == null) {
                        if (!activity.loading) {
                            activity.loading = true;
                            replies.add(replyItem);
                        }
                        break;
                    }
                    int topicNum = answerDetailOuterWhole.result.replies.size();
                    replies.addAll(answerDetailOuterWhole.result.replies);
                    if (10 == topicNum) {
                        activity.loading = false;
                        break;
                    }
                    if (!activity.loading) {
                        activity.loading = true;
                        replies.add(replyItem);
                        break;
                    }
                    break;
                default:
                    return;
            }
            // Reached for types 1 and 2: type 1 has just made a new adapter, while type 2 needs
            // this call to show the appended rows.
            adapter.notifyDataSetChanged();
        }
        else {
            // Any other success object is treated as a finished submission: the thread reloads
            // from scratch and the input view is told the submit worked.
            String questionId = this.questionId;
            String replyState;
            replyState = this.activity.currentState;
            loadAnswers(1, questionId, 0);
            inputView.onSubmitFinished(true);
        }
    }


    @Override
    public final void onFailure(Object object) {
        // Every failure resets the input view's submit state, even for loads. CreatePostData
        // failures toast their message, null shows the network error image, and other types get
        // only the reset.
        inputView.onSubmitFinished(false);
        if (object instanceof CreatePostData) {
            CreatePostData postWhole = (CreatePostData) object;
            UiUtils.showToast((Context) getActivity(), postWhole.msg);

        } else if (object == null) {
            loadingImage.setImageResource(R.drawable.qianikong1);
            loadingText.setText("网络不给力，刷新试试...");
            listView.n();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so InputView can handle activities it started.
        inputView.handleActivityResult(requestCode, resultCode, data);
    }
}
