/*
 * Shows the stored problem history from a database cursor, one row per problem with its image,
 * time, class name, audio icon and an optional reason header. newView inflates a row, stores a
 * HistoryViewHolder as its tag and attaches one ProblemClickListener. getView moves the cursor,
 * fills the holder and puts a Bundle of the row's ids on the status view for the click listeners
 * to read. In select mode each row shows a select icon, and a tap on it flips the stored flag
 * through SelectClickListener. Binding a row whose status is 1 plays a rotation and writes status
 * 2 back.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.animation.RotateAnimation3d;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.model.ClassModel;
import com.calsazo.education.util.CharSequenceUtils;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class HistoryCursorAdapter extends SimpleCursorAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Set through setSelectMode. ProblemClickListener reads it to ignore row taps while selecting.
	 */
	Boolean selectMode = false;

	public HistoryCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
		// Rows come from newView's own layout, and getView never calls bindView, so the layout and
		// the from/to mapping given to super are not applied to rows.
		super(context, R.layout.item_list, c, from, to);
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setSelectMode(Boolean isSelectMode) {
		this.selectMode = isSelectMode;
	}

	@Override
	public Object getItem(int position) {

		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// These are the same checks CursorAdapter's own getView makes: an invalid cursor or an
		// unreachable position is an error, not an empty row.
		if (!mDataValid) {
			throw new IllegalStateException("this should only be called " + "when the cursor is valid");
		}
		if (!mCursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}
		View v;
		if (convertView == null) {
			// newView attaches the holder, so both fresh and recycled views carry a
			// HistoryViewHolder tag.
			v = newView(mContext, mCursor, parent);
		} else {
			v = convertView;
		}

		Cursor cursor = mCursor;
		HistoryViewHolder holder = (HistoryViewHolder) v.getTag();
		// 拿出题目的数据
		int status = cursor.getInt(cursor.getColumnIndex("status"));
		holder.statusView.setText(String.valueOf(status));
		String imageUuid = cursor.getString(cursor.getColumnIndex("image_uuid"));
		String image_url = cursor.getString(cursor.getColumnIndex("image_url"));
		int statusCode = cursor.getInt(cursor.getColumnIndex("statusCode"));
		long timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"));
		cursor.getString(cursor.getColumnIndex("content"));
		int kind = cursor.getInt(cursor.getColumnIndex("kind"));
		cursor.getInt(cursor.getColumnIndex("hasNewAudio"));
		int hasAudio = cursor.getInt(cursor.getColumnIndex("hasAudio"));
		int isPay = cursor.getInt(cursor.getColumnIndex("isPay"));
		int isSelected = cursor.getInt(cursor.getColumnIndex("is_selected"));
		int audioType = cursor.getInt(cursor.getColumnIndex("audioType"));
		cursor.getInt(cursor.getColumnIndex("isNew"));
		String reason = cursor.getString(cursor.getColumnIndex("reason"));

		// The click listeners read the row's ids from this Bundle at click time, not from the
		// cursor, which by then may point at another row.
		Bundle bundle = new Bundle();
		bundle.putString("imageId", imageUuid);
		bundle.putInt("status", status);
		bundle.putInt("statusCode", statusCode);
		bundle.putString("image_url", image_url);
		bundle.putLong("timestamp", timeStamp);
		// 多选的问题是否被选中
		bundle.putBoolean("isselected", false);
		holder.statusView.setTag(bundle);
		// 如果为多选模式
		if (selectMode) {
			// In select mode the icon follows the stored is_selected column.
			holder.selectLayout.setVisibility(View.VISIBLE);
			if (isSelected == 1) {
				holder.selectIcon.setImageResource(R.drawable.icon_selected);
			} else {
				holder.selectIcon.setImageResource(R.drawable.icon_unselected);
			}

		} else {
			holder.selectLayout.setVisibility(View.GONE);

		}
		// Set on every bind, even outside select mode, so the listener holds this row's current
		// selected flag.
		holder.selectLayout.setOnClickListener(new SelectClickListener(this, holder, isSelected));
		if (hasAudio == 1) {
			// INVISIBLE, unlike GONE, keeps the icon's space in the layout.
			holder.audioIconView.setVisibility(View.VISIBLE);
		} else {
			holder.audioIconView.setVisibility(View.INVISIBLE);
		}
		// Paid rows use the new audio icon and unpaid rows the old one, for audio types 1 and 2.
		// Any other audio type keeps the recycled row's image.
		if (isPay == 1) {
			if (audioType == 1) {
				holder.audioIconView.setImageResource(R.drawable.icon_audio_new);
			} else if (audioType == 2) {
				holder.audioIconView.setImageResource(R.drawable.icon_audio_new);
			}

		} else {
			if (audioType == 1) {
				holder.audioIconView.setImageResource(R.drawable.icon_audio_old);
			} else if (audioType == 2) {
				holder.audioIconView.setImageResource(R.drawable.icon_audio_old);
			}

		}

		// A non-empty reason shows the header with its text. The header is looked up on each bind,
		// while the reason view comes from the holder.
		if (!CharSequenceUtils.isEmpty(reason)) {
			v.findViewById(R.id.header).setVisibility(View.VISIBLE);
			holder.reasonView.setVisibility(View.VISIBLE);
			holder.reasonView.setText(reason);
		} else {
			holder.reasonView.setVisibility(View.GONE);
			v.findViewById(R.id.header).setVisibility(View.GONE);
		}
		Date date = new Date(timeStamp);
		// The timestamp is taken as milliseconds since the epoch and formatted as yyyy-MM-dd HH:mm
		// in the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String timeText = formatter.format(date);
		holder.timeView.setText(timeText);
		UiUtils.loadImage(image_url, holder.imageView, EDUApplication.imageOptions);

		// The numeric kind maps to a ClassModel, and a missing model or an empty name shows 未知.
		ClassModel avcd = CommonUtils.getClassModel(kind);
		if (avcd == null || TextUtils.isEmpty(avcd.getClassName())) {
			holder.classNameView.setText("未知");
		} else {
			String classname = avcd.getClassName();
			holder.classNameView.setText(classname);
		}

		// Status 1 starts a 500 ms accelerating RotateAnimation3d built from half the view's width
		// and height, then writes status 2 through ProblemDao. The stored row then no longer has
		// the status that starts the animation.
		if (status == 1) {
			RotateAnimation3d rotateAnimation = new RotateAnimation3d(holder.animatedView.getWidth() / 2, holder.animatedView.getHeight() / 2);
			rotateAnimation.setDuration(500);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setInterpolator(new AccelerateInterpolator());
			holder.animatedView.startAnimation(rotateAnimation);

			ProblemDao.updateStatus(mContext, imageUuid, 2);
		}

		// Status codes 400 and 500 replace the class name with 未找到答案, and all other codes show the
		// class name.
		if (statusCode == 500 || statusCode == 400) {
			holder.noAnswerView.setVisibility(View.VISIBLE);
			holder.classNameView.setVisibility(View.GONE);
			holder.noAnswerView.setText("未找到答案");

		} else {
			holder.noAnswerView.setVisibility(View.GONE);
			holder.classNameView.setVisibility(View.VISIBLE);
		}
		return v;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Each inflated row gets exactly one holder and one ProblemClickListener, and both stay
		// with it when the row is recycled.
		View v = inflater.inflate(R.layout.orderview_item, null);
		HistoryViewHolder holder = new HistoryViewHolder(this);
		v.setTag(holder);

		holder.statusView = (TextView) v.findViewById(R.id.status);

		holder.noAnswerView = (TextView) v.findViewById(R.id.noanswer_text);

		holder.imageView = (ImageView) v.findViewById(R.id.order_icon);
		holder.timeView = (TextView) v.findViewById(R.id.timestring);
		holder.classNameView = (TextView) v.findViewById(R.id.classname);
		holder.audioIconView = (ImageView) v.findViewById(R.id.audio_new_icon);
		holder.animatedView = v.findViewById(R.id.animation_view);
		holder.selectLayout = (LinearLayout) v.findViewById(R.id.selectlayout);
		holder.selectIcon = (ImageView) v.findViewById(R.id.selecticon);
		// The reason text sits inside the header view, so it is found through the header.
		holder.reasonView = (TextView) v.findViewById(R.id.header).findViewById(R.id.reason_text);
		// The listener keeps the row view and reads its holder at click time, so it follows
		// whichever problem the row shows at that moment.
		v.setOnClickListener(new ProblemClickListener(this, v));

		return v;
	}

}
