/*
 * Binds a cursor of the user's asked questions into list rows. newView inflates the row layout and
 * stores a MyAskViewHolder as its tag, and bindView reads the current cursor row's columns to fill
 * that holder. getView repeats the cursor-adapter flow itself: it checks the data is valid, moves
 * the shared cursor to the row, then reuses or creates a view and binds it. Grade and subject
 * codes become labels through the application's lookup maps. The answer status chooses one of
 * three texts and colours.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.MyAskListActivity;
import com.calsazo.education.R;
import com.calsazo.education.model.ClassModel;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.TimeFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyAskCursorAdapter extends SimpleCursorAdapter {
	private String tag = MyAskCursorAdapter.class.getName();
	private LayoutInflater inflater;
	private MyAskListActivity activity;
	private Context context;

	public MyAskCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
		super(context, R.layout.list_item_my_ask, c, from, to);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		// The cast means this adapter must be built with a MyAskListActivity as its context; any
		// other context throws ClassCastException here.
		this.activity = (MyAskListActivity) context;
	}

	@Override
	public int getCount() {
		super.getCount();
		return super.getCount();
	}

	@Override
	public Cursor getCursor() {
		return mCursor;
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// mDataValid and mCursor are inherited from the support cursor adapter, and binding
		// without valid data would read from a cursor that is null or no longer usable.
		if (!mDataValid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}
		// bindView reads whatever row the cursor is on, so the cursor must be placed on this
		// position before binding; a position past the end throws.
		if (!mCursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}

		View v;
		// A null convertView means no recycled row is offered, so newView builds one with the
		// holder tag that bindView requires.
		if (convertView == null) {
			v = newView(context, mCursor, parent);
		} else {
			v = convertView;
		}

		bindView(v, context, mCursor);

		return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		MyAskViewHolder holder = (MyAskViewHolder) view.getTag();
		holder.containerView.setVisibility(View.VISIBLE);
		String lastmodify = cursor.getString(cursor.getColumnIndex("lastmodify"));
		String grade = cursor.getString(cursor.getColumnIndex("grade"));
		String subject = cursor.getString(cursor.getColumnIndex("subject"));
		String text = cursor.getString(cursor.getColumnIndex("content"));
		String finalScore = cursor.getString(cursor.getColumnIndex("score"));
		String imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
		String replyCount = cursor.getString(cursor.getColumnIndex("reply_user_count"));
		cursor.getString(cursor.getColumnIndex("_id"));
		String isAccept = cursor.getString(cursor.getColumnIndex("is_accept"));

		// An empty value is shown as a blank time; otherwise the string must parse as a long
		// millisecond value or NumberFormatException is thrown.
		if (!lastmodify.isEmpty()) {
			long time = Long.parseLong(lastmodify);
			String currentTime = TimeFormatter.formatRelativeTime(time, this.context);
			holder.timeView.setText(currentTime);
		} else {
			holder.timeView.setText(lastmodify);
		}

		String grade1;
		// The maps may not be loaded yet; a null map and a code with no entry both end up as an
		// empty label through the checks below.
		if (EDUApplication.gradeMap != null) {
			grade1 = EDUApplication.gradeMap.get(grade);
		} else {
			grade1 = "";
		}
		String subject1;
		if (EDUApplication.subjectMap != null) {
			subject1 = EDUApplication.subjectMap.get(subject);
		} else {
			subject1 = "";
		}

		if (CharSequenceUtils.isEmpty(grade1)) {
			grade1 = "";
		}
		if (CharSequenceUtils.isEmpty(subject1)) {
			subject1 = "";
		}
		ClassModel classMold;
		// The subject code is shifted down by one before lookup, so subject "3" asks CommonUtils
		// for class model 2, and a non-numeric code throws. An empty code or a missing model gets
		// the other-class icon. A model whose drawable is 0 leaves whatever icon the recycled row
		// already had.
		if (!CharSequenceUtils.isEmpty(subject)
				&& (classMold = CommonUtils.getClassModel(Integer.parseInt(subject)-1)) != null) {
			int resId = classMold.getClassDrawable();
			if (resId != 0) {
				holder.classIcon.setImageResource(resId);
			}
		}
		else {
			holder.classIcon.setImageResource(R.drawable.ico_otherclass);
		}
		holder.subjectView.setText(grade1 + " " + subject1);

		// Content and image views are hidden or shown on every bind, so a recycled row never keeps
		// the previous question's text or picture visible.
		if (CharSequenceUtils.isEmpty(text)) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(text);
		}
		// The raw score column value is inserted into the my_ask_score format string.
		holder.scoreView.setText(this.context.getString(R.string.my_ask_score, finalScore));

		if (CharSequenceUtils.isEmpty(imageUrl)) {
			holder.imageView.setVisibility(View.GONE);
		} else {
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(imageUrl + "v3", holder.imageView, EDUApplication.options_main_header,
					new EmptyImageLoadingListener(this));
		}

		// 状态：区分有人回答和已解答
		if (isAccept.equals("true")) {
			// Acceptance is checked first, so an accepted question shows the solved label even
			// when its reply count is "0". Each colour resource is read as a string and parsed, so
			// it must hold a literal that Color.parseColor accepts.
			holder.statusView.setText("已解答");
			holder.statusView.setTextColor(Color.parseColor(this.context.getString(R.color.color_4cd964)));
		} else if (replyCount.equals("0")) {
			// replyCount is compared as text, so only exactly "0" counts as unanswered; for
			// example "3" falls through and is formatted into my_ask_status.
			holder.statusView.setText("无人回答");
			holder.statusView.setTextColor(Color.parseColor(this.context.getString(R.color.color_878787)));
		} else {
			holder.statusView.setText(this.context.getString(R.string.my_ask_status, replyCount));
			holder.statusView.setTextColor(Color.parseColor(this.context.getString(R.color.color_ff9500)));
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The row is inflated with a null parent, so the layout root's own layout parameters are
		// not applied by the list.
		View view = inflater.inflate(R.layout.list_item_my_ask, null);
		MyAskViewHolder holder = new MyAskViewHolder(this);
		// getView and bindView cast the tag to MyAskViewHolder, so every view built here must
		// carry one.
		view.setTag(holder);

		holder.containerView = (RelativeLayout) view.findViewById(R.id.home_feed0);
		holder.classIcon = (ImageView) view.findViewById(R.id.home_feed01);
		holder.timeView = (TextView) view.findViewById(R.id.my_ask_item_time);
		holder.subjectView = (TextView) view.findViewById(R.id.textView_edu_name);
		holder.contentView = (TextView) view.findViewById(R.id.textView1);
		holder.scoreView = (TextView) view.findViewById(R.id.my_ask_score);
		holder.imageView = (ImageView) view.findViewById(R.id.imageView1);
		holder.statusView = (TextView) view.findViewById(R.id.responce);
		return view;
	}

}
