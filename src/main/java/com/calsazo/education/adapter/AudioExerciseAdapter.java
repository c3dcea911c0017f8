/*
 * Lists audio exercises as rows grouped under headers, where any item with media type 1 or 2
 * carries a teacher header with avatar, name and explanation type. setExercises copies the items
 * into the adapter's own list and flags the last item of each group. getView reads that flag
 * together with the media type to decide header, line and divider visibility. It also builds a
 * grade suffix for the title and attaches teacher and exercise click listeners. The grade text is
 * cached back onto the model object, so later binds reuse it.
 */
package com.calsazo.education.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.R;
import com.calsazo.education.model.AudioExerciseModel.AudioExercise;

import java.util.ArrayList;

public final class AudioExerciseAdapter extends BaseAdapter{
	
	Context context;

	private LayoutInflater inflater = null;
	private ArrayList<AudioExercise> exercises;
	
	public AudioExerciseAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		exercises = new ArrayList<AudioExercise>();
	}
	
	/**
	 * Replaces the adapter's own list with the given items, so later changes to the caller's list
	 * are not seen here, while the isLastItem flags are written onto the shared item objects; no
	 * refresh is triggered, so the list view needs a separate notifyDataSetChanged.
	 */
	public void setExercises(ArrayList<AudioExercise> exercise) {
		exercises.clear();
		exercises.addAll(exercise);
		for (int i = 0; i < exercises.size(); i++) {
			AudioExercise item = exercises.get(i);
			// Flags are reset first so a true left from an earlier call does not survive; e.g.
			// media types [1,0,0,2,0] mark only index 2, and the final row needs no flag because
			// getView keeps its divider anyway.
			item.isLastItem = false;
			// an audio or whiteboard explanation starts a new group, so the previous item ends one
			if (1 == item.media_type || 2 == item.media_type) {
				if (i > 0) {
					exercises.get(i-1).isLastItem = true;
				}
			}
		}
	}
	
	@Override
	public int getCount() {
		return exercises.size();
	}

	@Override
	public Object getItem(int position) {
		return exercises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AudioExerciseViewHolder holder = null;
		// Views are inflated and looked up once per new row; recycled rows reuse the holder stored
		// in their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.audio_exercise_item, null);
			holder = new AudioExerciseViewHolder(this);
			holder.container = (LinearLayout) view.findViewById(R.id.audio_exercise_container);
			holder.leftLine = view.findViewById(R.id.audio_exercise_left_vertical_line);
			holder.contentLayout = (RelativeLayout) view.findViewById(R.id.audio_exercise_content_layout);
			holder.rightLine = view.findViewById(R.id.audio_exercise_right_vertical_line);
			holder.teacherName = (TextView) view.findViewById(R.id.audio_exercise_teacher_name);
			holder.typeText = (TextView) view.findViewById(R.id.audio_exercise_type);
			holder.avatar = (ImageView) view.findViewById(R.id.audio_exercise_avatar);
			holder.title = (TextView) view.findViewById(R.id.audio_exercise_title);
			holder.commentCount = (TextView) view.findViewById(R.id.audio_exercise_comment_count);
			holder.divider = view.findViewById(R.id.audio_exercise_divider);
			view.setTag(holder);
		} else {
			holder = (AudioExerciseViewHolder) view.getTag();
		}

		AudioExercise exercise = exercises.get(position);
		if (1 == exercise.media_type || 2 == exercise.media_type) {
			holder.container.setVisibility(View.VISIBLE);
			String teacherName = null;
			// The nickname wins over the name, and either gets the "老师" (teacher) suffix only when
			// it does not already end with it, so "A" becomes "A老师" while "A老师" stays as is.
			if (!TextUtils.isEmpty(exercise.teacherNickname)) {
				teacherName = exercise.teacherNickname;
				if (!teacherName.endsWith("老师")) {
					teacherName = teacherName + "老师";
				}
				holder.teacherName.setText(teacherName);
			} else if (!TextUtils.isEmpty(exercise.teacherName)) {
				teacherName = exercise.teacherName;
				if (!teacherName.endsWith("老师")) {
					teacherName = teacherName + "老师";
				}
				holder.teacherName.setText(teacherName);
			}
			// Type 1 is labelled as an audio explanation, type 2 as a whiteboard explanation.
			if (1 == exercise.media_type) {
				holder.typeText.setText("音频讲解");
			} else {
				holder.typeText.setText("白板讲解");
			}
			holder.avatar.setVisibility(View.VISIBLE);
			// Only row 0 hides its left line, since no group sits above it.
			if (position == 0) {
				holder.leftLine.setVisibility(View.INVISIBLE);
			} else {
				holder.leftLine.setVisibility(View.VISIBLE);
			}
			holder.rightLine.setVisibility(View.VISIBLE);
		} else {
			// Rows without a header hide the header container and avatar with GONE, which frees
			// their space, but hide the lines with INVISIBLE, which keeps the lines' space.
			holder.container.setVisibility(View.GONE);
			holder.leftLine.setVisibility(View.INVISIBLE);
			holder.rightLine.setVisibility(View.INVISIBLE);
			holder.avatar.setVisibility(View.GONE);
		}
		// The divider is hidden under the last item of a group, except on the list's final row,
		// which always keeps it.
		if (exercise.isLastItem && position != getCount() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		// Grades are joined once and stored on the model: ["a","b"] builds "a, b, " and the length
		// check cuts the trailing two characters to "a, b"; an empty grades array leaves the field
		// unset.
		if (TextUtils.isEmpty(exercise.fomatted_grade)) {
			if (exercise.grades != null) {
				StringBuilder sb = new StringBuilder();
				for (String grade : exercise.grades) {
					sb.append(grade).append(", ");
				}
				if (sb.length() > 2) {
					exercise.fomatted_grade = sb.substring(0, sb.length() - 2);
				}
			}
		}

		if (TextUtils.isEmpty(exercise.fomatted_grade)) {
			holder.title.setText(exercise.name);
		} else {
			holder.title.setText(exercise.name + "(" + exercise.fomatted_grade + ")");
		}

		// Zero comments clears the text instead of showing "0个学生评价" (student reviews).
		if (exercise.comment_count != 0) {
			holder.commentCount.setText(exercise.comment_count + "个学生评价");
		} else {
			holder.commentCount.setText("");
		}
		// The avatar is requested on every bind with the shared teacher avatar options, also on
		// rows where it is hidden.
		ImageLoader.getInstance().displayImage(exercise.teacherAvatarUrl,
				holder.avatar,
				EDUApplication.teacherAvatarOptions, null);
		// One listener serves both avatar and teacher name; new listeners each bind keep a
		// recycled row tied to its current exercise.
		TeacherClickListener2 teacherClickListener = new TeacherClickListener2(this, exercise);
		holder.avatar.setOnClickListener(teacherClickListener);
		holder.teacherName.setOnClickListener(teacherClickListener);
		holder.contentLayout.setOnClickListener(new ExerciseClickListener(this, exercise));
		return view;
	}
	
}
