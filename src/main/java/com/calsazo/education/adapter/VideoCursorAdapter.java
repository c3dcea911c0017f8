/*
 * Binds rows of a video cursor to list items showing a thumbnail, new-video marker, title, comment
 * count, description and formatted duration. getView repeats the base cursor adapter's checks, and
 * newView inflates a row and stores a VideoViewHolder in its tag. bindView reads that holder, so
 * every bound view must come from newView. Columns are looked up by name on each bind, and each
 * row gets fresh play and comment listeners carrying that row's video data.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;

public final class VideoCursorAdapter extends SimpleCursorAdapter {

	private LayoutInflater inflater = null;
	/**
	 * This background is applied in newView, so it reaches only rows inflated after it was set.
	 */
	private int backgroundResId = R.color.plain_white;
	
	public VideoCursorAdapter(Context context, Cursor c, String[] from,
			int[] to) {
		// bindView is overridden without calling super, so the from/to mapping is not used for
		// binding.
		super(context, R.layout.video_list_item, c, from, to);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// mDataValid and mCursor are base-class fields; an invalid cursor or unreachable position
		// throws IllegalStateException.
		if (!mDataValid) {
		    throw new IllegalStateException("this should only be called when the cursor is valid");
		}
		if (!mCursor.moveToPosition(position)) {
		    throw new IllegalStateException("couldn't move cursor to position " + position);
		}

		View v;
		if (convertView == null) {
		    // Only new rows go through newView; recycled rows keep the holder already in their
		    // tag.
		    v = newView(mContext, mCursor, parent);
		} else {
		    v = convertView;
		}
		bindView(v, mContext, mCursor);
		
		return v;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The tag must hold a VideoViewHolder, which only newView sets.
		final VideoViewHolder holder = (VideoViewHolder)view.getTag();
		final String videoName = cursor.getString(cursor.getColumnIndex("videoName"));
		final int commentNum = cursor.getInt(cursor.getColumnIndex("videoCommentNum"));
		final String videoId = cursor.getString(cursor.getColumnIndex("videoId"));
		final String imageUrl = cursor.getString(cursor.getColumnIndex("videoPhoto"));
		final int videoTime = cursor.getInt(cursor.getColumnIndex("videoTime"));
		final String videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"));
		final String description = cursor.getString(cursor.getColumnIndex("description"));
		// A stored flag of 1 shows the play marker and any other value hides it; starting playback
		// hides it again.
		int videoNewFlag = AppPreferences.getVideoNewFlag(context,videoId);
		if(videoNewFlag == 1)
			holder.playIcon.setVisibility(View.VISIBLE);
		else
			holder.playIcon.setVisibility(View.INVISIBLE);
		// With no image URL, the error thumbnail is set only when the video URL is also empty;
		// otherwise the recycled background is cleared.
		if (!TextUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().displayImage(imageUrl, 
		    		  holder.thumbnail, 
		    		  EDUApplication.videoThumbnailOptions, 
		    		  new VideoImageLoadListener(this, holder));
		} else if (TextUtils.isEmpty(videoUrl)) {
			holder.thumbnail.setBackgroundResource(R.drawable.thumbnail_play_error);
		} else {
			holder.thumbnail.setBackgroundResource(0);
		}

		// New listeners each bind tie the recycled row to the current cursor row's video.
		holder.thumbnail.setOnClickListener(new VideoPlayClickListener(this, videoId, videoUrl, videoName, holder));
		holder.commentContainer.setOnClickListener(new VideoCommentClickListener(this, videoId));
		holder.title.setText(videoName);
		// Zero comments hides the count entirely.
		if (commentNum != 0) {
			holder.commentCount.setText(String.valueOf(commentNum));
			holder.commentCount.setVisibility(View.VISIBLE);
		} else {
			holder.commentCount.setText("");
			holder.commentCount.setVisibility(View.GONE);
		}
		holder.description.setText(description);
		
		// split the duration in seconds into hours, minutes and seconds
		int lastTime = videoTime % 3600;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		// Example: 3725 s gives 1 hour with remainder 125, so 2 minutes and 5 seconds, shown as
		// "1:02:05". Exactly 3600 fails this test and takes the other branch, giving "60:00".
		if (videoTime > 3600) {
			hours = videoTime / 3600;
			if (lastTime != 0) {
				if (lastTime >= 60) {
					minutes = lastTime / 60;
					if (lastTime % 60 != 0) {
						seconds = lastTime % 60;
					}
				} else {
					seconds = lastTime;
				}
			}
		} else {
			// Under an hour, 125 s gives 2 minutes and 5 seconds, shown as "02:05".
			minutes = videoTime / 60;
			if (videoTime % 60 != 0) {
				seconds = videoTime % 60;
			}
		}
		String minutesStr = null;
		String secondsStr = null;
		// Minutes and seconds are zero-padded to two digits but hours are not, so 36000 s reads
		// "10:00:00".
		if (minutes < 10) {
			minutesStr = "0" + minutes;
		} else {
			minutesStr = String.valueOf(minutes);
		}

		if (seconds < 10) {
			secondsStr = "0" + seconds;
		} else {
			secondsStr = String.valueOf(seconds);
		}
		String timeStr = null;
		if (hours == 0) {
			timeStr = minutesStr + ":" + secondsStr;
		} else {
			timeStr = hours + ":" + minutesStr + ":" + secondsStr;
		}
		holder.duration.setText(timeStr);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Each new row takes the current backgroundResId before its holder is attached.
		View view = inflater.inflate(R.layout.video_list_item, null);
		view.setBackgroundResource(backgroundResId);
		VideoViewHolder holder = new VideoViewHolder(this);
		holder.container = (RelativeLayout) view.findViewById(R.id.video_container);
		holder.thumbnail = (ImageView) view.findViewById(R.id.video_image);
		holder.playIcon = (TextView) view.findViewById(R.id.video_play_btn);
		holder.title = (TextView) view.findViewById(R.id.video_title);
		holder.duration = (TextView) view.findViewById(R.id.video_time);
		holder.description = (TextView) view.findViewById(R.id.video_note);
		holder.commentCount = (TextView) view.findViewById(R.id.videocomment_count);
		holder.commentContainer = (LinearLayout) view.findViewById(R.id.video_comment_container);
		view.setTag(holder);
		return view;
	}
	
	/**
	 * Triggers a refresh, but recycled rows keep the background they were inflated with.
	 */
	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
		notifyDataSetChanged();
	}
}
