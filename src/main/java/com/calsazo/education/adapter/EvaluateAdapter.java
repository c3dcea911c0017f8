/*
 * Backs a list of evaluations in one of two modes that the constructor fixes. The plain mode binds
 * EvaluateListItem rows into item_newevaluate. The exercise mode binds ExerciseEvaluateItemModel
 * rows that setItems supplies later. Each adapter method checks forExercise first and branches,
 * and getView hands exercise rows to getExerciseView. Both paths reuse recycled rows through a
 * holder stored as the view tag.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.EvaluateListItem;
import com.calsazo.education.model.ExerciseEvaluateItemModel;
import com.calsazo.education.util.TimeFormatter;

import java.util.ArrayList;

/**
 * List of evaluation entries. The list must not be null, because getCount calls size() on it.
 * <p>
 * 评价列表 Adapter: made with an exercise id instead, it lists the evaluations of that exercise,
 * given through setItems, with an edit button on the current user's own one.
 */
public final class EvaluateAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;

	/**
	 * Rows for the plain mode, given once in the first constructor and only read afterwards.
	 */
	private ArrayList<EvaluateListItem> items;

	/**
	 * Rows for the exercise mode. It stays null until setItems stores the caller's list itself in
	 * it.
	 */
	private ArrayList<ExerciseEvaluateItemModel> exerciseItems;
	/**
	 * Stored by the exercise constructor; nothing in this class reads it.
	 */
	String exerciseId;
	/**
	 * True when made with an exercise id: the rows are then exerciseItems.
	 */
	private final boolean forExercise;

	public EvaluateAdapter(Context context, ArrayList<EvaluateListItem> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.forExercise = false;
	}

	public EvaluateAdapter(Context context, String exercise_id) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.exerciseId = exercise_id;
		this.forExercise = true;
	}

	public ArrayList<ExerciseEvaluateItemModel> getItems() {
		return exerciseItems;
	}

	/**
	 * Replaces the exercise rows without redrawing, so the caller must call notifyDataSetChanged
	 * for the list to show them.
	 */
	public void setItems(ArrayList<ExerciseEvaluateItemModel> items) {
		this.exerciseItems = items;
	}

	@Override
	public int getCount() {
		// A null exercise list counts as empty, so the list view shows no rows before setItems.
		if (forExercise) {
			return exerciseItems == null ? 0 : exerciseItems.size();
		}
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Plain mode returns null for every position, so callers can only read rows back in
		// exercise mode.
		if (forExercise) {
			return exerciseItems == null ? null : exerciseItems.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Exercise rows use their position as id, while plain rows all share id 0.
		if (forExercise) {
			return position;
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (forExercise) {
			return getExerciseView(position, convertView);
		}
		EvaluateHolder holder = null;
		// A fresh row gets a new holder and a recycled one brings its holder in the tag, so the
		// views are looked up once per inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_newevaluate, null);
			holder = new EvaluateHolder(this);
			convertView.setTag(holder);

			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rating_bar);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
		} else {
			holder = (EvaluateHolder) convertView.getTag();
		}

		// Only the content, login name and creation time are shown, and the time text is used
		// exactly as stored.
		EvaluateListItem bean = items.get(position);
		String content = bean.content;
		String user_loginname = bean.user_loginname;
		String create_time = bean.create_time;
		holder.contentView.setText(content);
		holder.nameView.setText(user_loginname);
		holder.timeView.setText(create_time);
		return convertView;
	}

	private View getExerciseView(int position, View convertView) {
		EvaluateViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.exercise_evaluate_list_item, null);
			holder = new EvaluateViewHolder(this);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.image);
			holder.genderImage = (ImageView) convertView.findViewById(R.id.sex);
			holder.nameText = (TextView) convertView.findViewById(R.id.nickname);
			holder.commentText = (TextView) convertView.findViewById(R.id.summary);
			holder.timeText = (TextView) convertView.findViewById(R.id.create_time);
			holder.editButton = (TextView) convertView.findViewById(R.id.edit);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateViewHolder) convertView.getTag();
		}

		// getCount being 0 for a null list means the list never asks for a row then, so
		// exerciseItems is set here.
		ExerciseEvaluateItemModel item = exerciseItems.get(position);

		holder.nameText.setText(item.name);
		holder.timeText.setText(TimeFormatter.formatRelativeTime(item.createTime, context));

		String evaluateStr = "";

		// Types 1, 2 and 3 put the good, so-so or bad label before the comment, and any other type
		// adds no prefix. For example, type 2 with comment X shows the so-so label followed by X.
		if (item.type == 1) {
			evaluateStr = context.getString(R.string.evaluate_good_label);
		} else if (item.type == 2) {
			evaluateStr = context.getString(R.string.evaluate_soso_label);
		} else if (item.type == 3) {
			evaluateStr = context.getString(R.string.evaluate_bad_label);
		}

		holder.commentText.setText(evaluateStr + item.comment);
		// Without a profile image URL, the avatar falls back to a local picture chosen by gender:
		// 1 is male, 2 is female, and anything else gets the default.
		if (TextUtils.isEmpty(item.profile_image_url)) {
			if (item.gender == 1) {
				holder.avatarImage.setImageResource(R.drawable.avatar_male_local);
			} else {
				if (item.gender == 2) {
					holder.avatarImage.setImageResource(R.drawable.avatar_female_local);
				} else {
					holder.avatarImage.setImageResource(R.drawable.avatar_default_local);
				}
			}
		} else {
			ImageLoader.getInstance().displayImage(item.profile_image_url, holder.avatarImage, EDUApplication.authorAvatarOptions, null);
		}

		// The gender icon shows only for gender 1 or 2 and is hidden otherwise, so a recycled row
		// does not keep an earlier row's icon.
		if (item.gender == 1) {
			holder.genderImage.setVisibility(View.VISIBLE);
			holder.genderImage.setImageResource(R.drawable.gender_male_icon);
		} else {
			if (item.gender == 2) {
				holder.genderImage.setVisibility(View.VISIBLE);
				holder.genderImage.setImageResource(R.drawable.gender_female_icon);
			} else {
				holder.genderImage.setVisibility(View.GONE);
			}
		}
		// The edit button shows only when both ids are non-empty and equal. An empty stored user
		// id therefore hides every edit button.
		String userId = AppPreferences.getUserId(context);
		if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(item.user_id) && userId.equals(item.user_id)) {
			holder.editButton.setVisibility(View.VISIBLE);
			// A new listener is set on each bind so it holds this row's item, not the item the
			// recycled view showed before.
			holder.editButton.setOnClickListener(new EvaluateEditClickListener(this, item));
		} else {
			holder.editButton.setVisibility(View.GONE);
		}
		return convertView;
	}

}
