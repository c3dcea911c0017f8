/*
 * Lists videos of one type from a local cursor loader, and asks the server for the list once per
 * created view. The arguments give the type (bg_type) and, for type 1, a chapter id; newInstance
 * always builds type 1. createContentView removes stored videos of that type and sets the empty
 * view to loading, and initViews starts loader 16. Each cursor the loader delivers rebuilds the
 * adapter, and the API callbacks only switch the empty view.
 */
package com.calsazo.education.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.adapter.VideoCursorAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.VideoApi;
import com.calsazo.education.data.VideoDao;
import com.calsazo.education.loader.VideoCursorLoader;
import com.calsazo.education.model.VideoListModel;
import com.calsazo.education.util.EmptyView;
import com.calsazo.education.widget.FrameFragment;

public class VideoFragment extends FrameFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, ApiListener {

	int[] itemIds = {
			R.id.tv_fragment_video_item_title,
			R.id.tv_fragment_video_item_desc,
			R.id.tv_fragment_video_item_teacher_name,
			R.id.iv_fragment_video_item_teacher_avatar,
			R.id.tv_fragment_video_item_play_times,
			R.id.tv_fragment_video_item_time_desc
			};

	private PullToRefreshListView listView;
	private VideoCursorLoader cursorLoader = null;
	private VideoCursorAdapter adapter = null;
    private EmptyView<PullToRefreshListView> refreshHelper;

	/**
	 * 0 unless the arguments supply bg_type; newInstance always passes 1, and only type 1 also
	 * reads chapter_id.
	 */
	private int bgType = 0;
	/**
	 * Stays -1 unless bgType is 1, and is passed unchanged to loadVideoList.
	 */
	private long  chapterId = -1;
	/**
	 * Cleared whenever the content view is created, so each new view sends one server request on
	 * its first cursor delivery.
	 */
	private boolean videoListRequested = false;

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.lecture_fragment_video, null);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_fragment_video_content);

		Bundle bundles = getArguments();
		if (bundles != null) {
			bgType = bundles.getInt("bg_type");

			if (bgType == 1) {
                chapterId = bundles.getLong("chapter_id");
	    	}
	        // Pull-to-refresh is turned off only when arguments exist; a fragment built without
	        // them keeps the list's own mode.
	        listView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

        // Removes stored videos of this bgType; onCreateLoader builds its VideoCursorLoader with
        // the same type.
        VideoDao.deleteByType(getActivity(), bgType);
        videoListRequested = false;
        if (bgType == 1) {
            refreshHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_MATCHING_VIDEO);
        } else {
            refreshHelper = new EmptyView<PullToRefreshListView>(listView, getActivity(), EmptyView.STATE_NO_RECOMMENDED_VIDEO);
        }
        refreshHelper.onResult(EmptyView.MODE_LOADING);
		return rootView;
	}

	@Override
	public final void loadData() {
	}

	@Override
	protected final void initViews() {
	    // Loader id 16 has to match the destroyLoader call in onDestroy; this fragment's callbacks
	    // create the loader and receive its cursors.
	    getLoaderManager().initLoader(16, null, this);
	}

    @Override
    public final void onSuccess(Object data) {
        // Only a missing or empty result changes the empty view, to the no-result mode; a
        // non-empty result leaves the list showing what the cursor holds.
        if (data instanceof VideoListModel) {
            VideoListModel videoList = (VideoListModel)data;
            if (videoList.result == null || videoList.result.size() <= 0) {
                refreshHelper.onResult(EmptyView.MODE_SOCIAL_ALT);
            }
        }
    }

    @Override
    public final void onFailure(Object data) {
        refreshHelper.onResult(EmptyView.MODE_SOCIAL);
    }

	@Override
	public void onClick(View v) {}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		cursorLoader = new VideoCursorLoader(getActivity().getApplicationContext(), bgType);
		return cursorLoader;
	}

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    	// A new adapter is built for every cursor the loader delivers; only the first delivery
    	// after the view is created starts a server request.
    	adapter = new VideoCursorAdapter(getActivity(), cursor, VideoCursorLoader.columns, itemIds);
    	// Types other than 0 and 1 get no background resource.
    	if (bgType == 1) {
    		adapter.setBackgroundResId(R.color.white_skin);
    	} else if (bgType == 0) {
    		adapter.setBackgroundResId(R.color.tea_blue);
    	}
        listView.setAdapter(adapter);
    	long chapterId = this.chapterId;
    	int type = bgType;
        if (!videoListRequested) {
            videoListRequested = true;
            VideoApi api = new VideoApi(getActivity());
            api.setListener(this);
            api.loadVideoList(chapterId, type);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Takes the cursor away from the adapter so the list stops reading it once the loader lets
        // it go.
        adapter.swapCursor(null);
    }
    public static VideoFragment newInstance(long chapterId) {
    	VideoFragment newInstance = new VideoFragment();
        Bundle bundles = new Bundle();
        bundles.putInt("bg_type", 1);
        bundles.putLong("chapter_id", chapterId);
        newInstance.setArguments(bundles);
        return newInstance;
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	getLoaderManager().destroyLoader(16);
    }
}
