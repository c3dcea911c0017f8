/*
 * Shows a pull-to-refresh post list whose kind is set by listType: type 1 calls loadTopics with
 * grade, subject and reply-status filters, type 2 calls loadMyReplies with a page count, and type
 * 3 calls loadMyTopics. initViews registers a content observer on the post list URI and starts
 * loader 8. PostListLoader supplies a cursor, which onLoadFinished wraps in PostListAdapter or
 * MyAskCursorAdapter before firing the first network request. Rows come from the cursor, not from
 * response objects; onSuccess and onFailure only update the empty, header and activity views. Type
 * 1 keeps its filters in the grade_subject preferences, rereads them in onResume when they are
 * flagged as changed, and resets them in onDestroy.
 */
package com.calsazo.education.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.MyAnswerListActivity;
import com.calsazo.education.MyAskListActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.SubjectDetailActivity;
import com.calsazo.education.adapter.MyAskCursorAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.PostListRequest;
import com.calsazo.education.data.AdapterNotifyObserver;
import com.calsazo.education.data.PostListAdapter;
import com.calsazo.education.data.PostListLoader;
import com.calsazo.education.model.PostTable.PostColumns;
import com.calsazo.education.model.PostWhole;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.FrameFragment;

public class AnswerEarnScoreFragment extends FrameFragment implements  LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, ApiListener {

    static final String TAG = AnswerEarnScoreFragment.class.getName();

    /**
     * Must be set before createContentView, which reads it. Values other than 1–3 create no
     * adapter and load nothing.
     */
    public int listType;

    private PullToRefreshListView listView;
    private EmptyView listHelper;

    /**
     * Only one adapter is created, chosen by listType: types 1 and 2 use listAdapter, type 3 uses
     * askAdapter.
     */
    PostListAdapter listAdapter;
    MyAskCursorAdapter askAdapter;

    /**
     * View ids passed with PostListLoader.PROJECTION to PostListAdapter for types 1 and 2.
     */
    int[] itemIds = new int[] {
            R.id.topicId,
            R.id.uid,
            R.id.photo,
            R.id.nickName,
            R.id.grade,
            R.id.subject,
            R.id.image,
            R.id.content,
            R.id.replyCount,
            R.id.time
    };
    /**
     * View ids passed to MyAskCursorAdapter for type 3.
     */
    int[] tabIds = new int[] {
            R.id.allword,
            R.id.replyword,
            R.id.bestWords,
            R.id.nocheckword,
            R.id.generalwords,
            R.id.assesswords};
    private PostListRequest listRequest;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private PostListLoader postLoader;

    /**
     * Sent only with type-1 requests, and start at "0", the same value clearFilters and onDestroy
     * put back.
     */
    private String gradeFilter = "0";
    private String subjectFilter = "0";
    private String replyStatusFilter = "0";
    /**
     * Last "filterchange" flag read in onResume; only "change" triggers a reload.
     */
    private String filterState = "notchange";
    /**
     * Type-2 page counter: reset to 1 before the first request, then incremented on every type-2
     * success, empty or not.
     */
    int pageCount;
    long modifyDate;

    /**
     * startTime is taken when a type-1 or type-2 cursor arrives and endTime on a type-1 success;
     * their difference is only logged.
     */
    private long startTime;
    private long endTime;
    private long lastTime;
    /**
     * Sent as the "author" extra: "true" when the tapped post is the user's, "false" otherwise.
     */
    private String isMine = "false";


    private AdapterNotifyObserver postObserver;

    /**
     * Page of the latest request; onSuccess treats an empty result on page 1 as an empty list.
     */
    private int page = 1;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Each finished load builds a new adapter instead of swapping the cursor, points
        // postObserver at it, then requests the first page: loadPosts for types 1 and 3, or
        // loadUserPosts with pageCount reset to 1 for type 2.
        Cursor cursor = (Cursor) data;
        cursor.getCount();
        switch (listType) {
            case 1:
            case 2:
                listAdapter = new PostListAdapter(
                        listType,
                        getActivity(),
                        cursor,
                        PostListLoader.PROJECTION,
                        itemIds);
                listView.a(listAdapter);
                postObserver.setAdapter(listAdapter);
                startTime = System.currentTimeMillis();
                Logger.logError(TAG,"onLoadFinished startTime is " + startTime);

                break;
            case 3:
                askAdapter = new MyAskCursorAdapter(
                        getActivity(),
                        cursor,
                        PostListLoader.PROJECTION,
                        tabIds);
                listView.a(askAdapter);
                postObserver.setAdapter(askAdapter);
                break;
        }
        switch (this.listType) {
            case 1:
            case 3:
                this.loadPosts(1, 0L);
                return;
            case 2:
                this.pageCount = 1;
                this.loadUserPosts(1, this.pageCount);
                return;
            default:
                return;
        }
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_postlist, null);

        listView = (PullToRefreshListView) view.findViewById(R.id.postList);
        // The empty view starts in the no-filter-match state and changes later through onResult.
        listHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_FILTER_MATCH);
        // Only type 1 opens the preferences, so prefs stays null for other types; onResume and
        // onDestroy touch it only for type 1.
        if (1 == listType) {
            prefs = getActivity().getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
            gradeFilter = this.prefs.getString("grade","0");
            subjectFilter = this.prefs.getString("subject", "0");
        }
        listView.a(PullToRefreshBase.Mode.BOTH);
        listView.a(this);
        listView.a(new RefreshListener(this));
        listView.a(new AnswerEarnRefreshListener(this));
        listView.a(new AnswerScrollListener(this));

        return view;
    }

    /**
     * Puts the grade, subject and reply-status filters back to "0" (all).
     */
    static void clearFilters(AnswerEarnScoreFragment fragment) {
        // Neither reloads nor writes preferences, so a later onResume may read the stored filters
        // back.
        fragment.gradeFilter = "0";
        fragment.subjectFilter = "0";
        fragment.replyStatusFilter = "0";
    }

    private void openSubjectDetail(String id, String isMinePost) {
        // The static isAnswerGuide is cleared before starting, so the detail screen opened from
        // here sees it false.
        Intent intent = new Intent(getActivity(), SubjectDetailActivity.class);
        intent.putExtra("_id", id);
        intent.putExtra("author", isMinePost);
        SubjectDetailActivity.isAnswerGuide = false;
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The user id comes from the stored user, with AppPreferences.getUserId as the fallback
        // when that id is empty; with no stored user, myId stays empty.
        String myId = "";

        UserInfo userInfo = AppPreferences.getUser(getActivity());
        if (userInfo != null) {
            myId = userInfo.getUser_id();
            if (CharSequenceUtils.isEmpty(myId)) {
                myId = AppPreferences.getUserId(getActivity());
            }
        }

        String authorId;
        String postId;
        Cursor cursor;
        switch (this.listType) {
            case 1:
            case 2:
                // Positions are shifted by one before reading the adapter, so the first data row
                // arrives as position 1 and maps to adapter item 0.
                cursor = (Cursor) this.listAdapter.getItem(position - 1);
                int authorIdIndex = cursor.getColumnIndex("author_id");
                authorId = cursor.getString(authorIdIndex);
                int _idIndex = cursor.getColumnIndex("_id");
                postId = cursor.getString(_idIndex);
                // A post counts as the user's when author_id equals myId; author_id must not be
                // null here.
                if (!authorId.equals(myId)) {
                    this.isMine = "false";
                    this.openSubjectDetail(postId, this.isMine);

                } else {
                    this.isMine = "true";
                    this.openSubjectDetail(postId, this.isMine);

                }
                return;
            case 3:
                // Type-3 rows open as the user's own without comparing author ids.
                cursor = (Cursor)this.askAdapter.getItem(position - 1);
                int _idIndex1 = cursor.getColumnIndex("_id");
                postId = cursor.getString(_idIndex1);
                this.isMine = "true";
                this.openSubjectDetail(postId, this.isMine);

                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (1 == this.listType) {
            // For type 1, a "change" flag makes it reread all three filters and reload page 1 from
            // time 0, then write "notchange" back, so each change reloads once.
            String filterChange = this.prefs.getString("filterchange", "notchange");
            this.filterState = filterChange;
            if (this.filterState.equals("change")) {
                this.gradeFilter = this.prefs.getString("grade", "0");
                this.subjectFilter = this.prefs.getString("subject", "0");
                replyStatusFilter = this.prefs.getString("replystatus", "0");
                switch (listType) {
                    case 1:
                        this.loadPosts(1, 0L);
                        break;
                    case 2:
                        this.pageCount = 1;
                        this.loadUserPosts(1, pageCount);
                        break;
                    case 3:
                        this.loadPosts(1, 0L);
                        break;
                }
                this.prefsEditor = prefs.edit();
                this.prefsEditor.putString("filterchange", "notchange");
                // commit writes synchronously, so the flag is cleared before any later read.
                this.prefsEditor.commit();
            }
        }
    }

    public final void loadUserPosts(int page, int count) {
        // page is stored for onSuccess's empty check, but only count is sent with the request.
        this.page = page;
        this.listHelper.onResult(EmptyView.MODE_LOADING);

        listRequest = new PostListRequest(getActivity());
        listRequest.setListener(this);
        listRequest.loadMyReplies(count);


    }

    public final void loadPosts(int page, long sinceTime) {
        // Each call builds a new PostListRequest reporting to this fragment. Type 1 sends the
        // page, the three filters and sinceTime; type 3 sends the page and sinceTime; other types
        // send nothing, so type 2 goes through loadUserPosts.
        this.page = page;
        this.listHelper.onResult(EmptyView.MODE_LOADING);
        switch (this.listType) {
            case 1:

                String grade = this.gradeFilter;
                String subject = this.subjectFilter;
                String reply_status = this.replyStatusFilter;

                listRequest = new PostListRequest(getActivity());
                listRequest.setListener(this);
                listRequest.loadTopics(page, grade, subject, reply_status, sinceTime);

                return;
            case 3:
                this.listRequest = new PostListRequest(getActivity());
                listRequest.setListener(this);
                listRequest.loadMyTopics(page, sinceTime);
                return;
            default:
                return;
        }
    }

    @Override
    protected final void initViews() {
        // The observer must exist before onLoadFinished calls setAdapter, and it is registered
        // with descendants included; onDestroy unregisters it.
        postObserver = new AdapterNotifyObserver(getActivity());
        getActivity().getApplicationContext().getContentResolver()
                .registerContentObserver(PostColumns.POSTLISTURI, true, postObserver);
        getLoaderManager().initLoader(8, null, this);
    }

    @Override
    public final void loadData() {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // listType is passed as a string, e.g. "1" for the filtered topic list.
        postLoader = new PostListLoader(getActivity(), ""+listType);
        return postLoader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Releases the cursor held by this type's adapter; that adapter must already have been
        // built by onLoadFinished.
        switch (this.listType) {
            case 1:
            case 2:
                listAdapter.swapCursor(null);
                return;
            case 3:
                askAdapter.swapCursor(null);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess(Object data) {
        // Responses only drive the empty-state and header views; the rows themselves come from the
        // cursor.
        listView.n();
        switch (listType) {
            case 1:
                Logger.logError(TAG, "ANSWEREARNSCORELIST");
                PostWhole postWholeRed = (PostWhole) data;
                this.endTime = System.currentTimeMillis();
                this.lastTime = this.endTime - this.startTime;
                Logger.logError(TAG,"onSuccess endTime is  " + this.endTime);
                Logger.logError(TAG,"lastTime is " + this.lastTime);

                // result.topics is read without null checks, so the response must carry it; an
                // empty first page switches the empty view to state 2.
                if (1 == page && postWholeRed.result.topics.size() == 0) {
                    listHelper.onResult(2);
                }
                this.listAdapter.getCount();

                break;
            case 2:
                PostWhole postWholeGreen = (PostWhole) data;
                // An empty first page casts the host to MyAnswerListActivity, marks it changed,
                // shows its header instead of the fragment container and restyles its action
                // button.
                if (1 == page && postWholeGreen.result.topics.size() == 0) {
                    MyAnswerListActivity activity = (MyAnswerListActivity) getActivity();
                    activity.hasChanged = true;
                    activity.headerLayout.setVisibility(View.VISIBLE);
                    activity.fragmentContainer.setVisibility(View.GONE);
                    ColorStateList colorList = getActivity().getResources().getColorStateList(R.color.theme_text_color_selector);
                    activity.actionButton.setTextColor(colorList);
                    activity.actionButton.setBackgroundResource(R.drawable.save_normal);
                }
                pageCount++;
                break;
            case 3:
                PostWhole myAskPostWhole = (PostWhole) data;
                // An empty first page casts the host to MyAskListActivity and shows its header in
                // place of the fragment container.
                if (1 == page && myAskPostWhole.result.topics.size() == 0) {
                    MyAskListActivity activity = (MyAskListActivity) getActivity();
                    activity.headerLayout.setVisibility(View.VISIBLE);
                    activity.fragmentContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onFailure(Object object) {
        listView.n();
        // Any failure, whatever the object, ends the refresh and puts the empty view in state 1.
        listHelper.onResult(1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in initViews. For type 1 it then resets the stored filters
        // and positions to zero and "filter" to "false", so the next type-1 screen starts
        // unfiltered.
        getActivity().getApplicationContext().getContentResolver().unregisterContentObserver(postObserver);
        switch (this.listType) {
            case 1:
                this.prefsEditor = prefs.edit();
                if (this.prefsEditor != null) {
                    this.prefsEditor.putString("grade", "0");
                    this.prefsEditor.putString("subject", "0");
                    this.prefsEditor.putString("replystatus", "0");
                    this.prefsEditor.putString("answerState", "0");
                    this.prefsEditor.putInt("gradePosition2", 0);
                    this.prefsEditor.putInt("subjectPosition2", 0);
                    this.prefsEditor.putString("filter","false");
                    this.prefsEditor.commit();
                }
                break;
            case 2:
                getActivity();
                break;
        }
    }
}
