/*
 * Shows the comments for one special id in a pull-to-refresh list, ten per page. newInstance
 * stores the id in the arguments. onCreateView reads it back, builds the list and asks for page 1.
 * Every request gets a new SpecialCommentApi with this fragment as its listener, so responses come
 * back to onSuccess or onFailure. The page field decides whether a response replaces the list or
 * is added to it, and a CommentRefreshEvent starts again from page 1.
 */
package com.calsazo.education.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.SpecialCommentAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.SpecialCommentApi;
import com.calsazo.education.event.CommentRefreshEvent;
import com.calsazo.education.model.SpecialCommentListMode;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;

import de.greenrobot.event.EventBus;

public class VideoCommentFragment extends Fragment implements AdapterView.OnItemClickListener, ApiListener {
	/**
	 * Static, so every instance shares one value; each onCreateView overwrites it with the current
	 * time in milliseconds.
	 */
	public static long createTime = 0;  // 当前界面创建的时间
    private SpecialCommentAdapter adapter;

	private PullToRefreshListView listView;
    private EmptyView<PullToRefreshListView> refreshHelper;

	String specialId;
	/**
	 * Next page to ask for. It is set to 1 before each fresh load, and only onSuccess moves it on,
	 * so after a non-empty first page it is 2 and the next response is appended.
	 */
	int page;

	int[] itemIds = {
			R.id.lecture_detail_lv_comment_item_user_gender,
			R.id.lecture_detail_lv_comment_item_user_name,
			R.id.lecture_detail_lv_comment_item_comment_content,
			R.id.lecture_detail_lv_comment_item_comment_timestamp,
			R.id.lecture_detail_lv_comment_item_user_head};
	/**
	 * Set by every loadComments call and cleared only in onFailure, where it decides whether the
	 * list's n() call runs.
	 */
	private boolean pending = false;
	private int pageStart = 1;
	private int pageType = 2;
	private String tag = "";
	public String[] columns = { "_id", "postId", "postContent", "postCreateTime", "videoId",
	        "userAvatar", "userGender", "userName", "userId"};
	/**
	 * Stores the id under the key specialId, which onCreateView reads back; a null or empty id
	 * makes onCreateView show a toast and finish the host activity.
	 */
	public static VideoCommentFragment newInstance(String specialId) {
        VideoCommentFragment fragment = new VideoCommentFragment();
		Bundle bundles = new Bundle();
        bundles.putString("specialId", specialId);
		fragment.setArguments(bundles);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createTime = System.currentTimeMillis();
        Logger.logError("VideoCommentFragment", "onCreateView() " + createTime);
        View view = inflater.inflate(R.layout.lecture_fragment_video_series_comment, null);
        Bundle bundles = getArguments();
        if (bundles != null) {
        	specialId = bundles.getString("specialId");
        }
        // Without an id nothing else is set up: no adapter, no list listeners and no EventBus
        // registration, though the inflated view is still returned.
        if (TextUtils.isEmpty(specialId)) {
        	UiUtils.showToast(getActivity(), "specialId null");
        	getActivity().finish();
        } else {
            adapter = new SpecialCommentAdapter(getActivity());
            EventBus.getDefault().register(this);
            listView = (PullToRefreshListView) view.findViewById(R.id.lv_fragment_video_content);
            refreshHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_COMMENTS);
            refreshHelper.onResult(EmptyView.MODE_LOADING);
            listView.a(new VideoCommentRefreshListener(this));
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            adapter = new SpecialCommentAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
            page = 1;
            loadComments(specialId, "" + page, "10");  // 默认10条数据
        }
        return view;
	}
    /**
     * EventBus delivers this on the main thread once onCreateView has registered the fragment;
     * setting page back to 1 makes onSuccess replace the list instead of adding to it.
     */
    public void onEventMainThread(CommentRefreshEvent event) {
        page = 1;
        loadComments(specialId, "" + page, "10");  // 默认10条数据
    }
    /**
     * Uses a new SpecialCommentApi for each call, so overlapping requests each report back here;
     * the page number and page size are sent as strings.
     */
    final void loadComments(String id, String pageNo, String pageSize) {
        SpecialCommentApi api = new SpecialCommentApi(getActivity());
        pending = true;
        api.setListener(this);
        api.getReplyList(id, pageNo, pageSize);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 条目点击事件
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
        EventBus.getDefault().unregister(this);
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

    @Override
    public final void onSuccess(Object data) {
        listView.n();
        if (data instanceof SpecialCommentListMode) {
            SpecialCommentListMode models = (SpecialCommentListMode)data;
            if (models != null && models.result != null) {  // 解析接口返回数据
                // Page 1 replaces the adapter contents, but an empty first page leaves page at 1
                // and switches the helper to the no-result mode. Later pages are appended even
                // when empty and still move page on, so a response for page 3 sets page to 4.
                if (1 == page) {
                    if (models != null && models.result != null && models.result.size() != 0) {
                        if (adapter != null) {
                            adapter.setComments(models.result);
                            listView.setAdapter(adapter);
                            page++;
                        }
                    } else {
                        refreshHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
                    }
                } else {
                    if (adapter != null) {
                        adapter.addComments(models.result);
                        adapter.notifyDataSetChanged();
                        page++;
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Object data) {
        if (pending) {
        	listView.n();
        	pending = false;
        }
        refreshHelper.onResult(1);
    }
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

}
