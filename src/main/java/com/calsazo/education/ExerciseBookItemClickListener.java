/*
 * Opens QuestionDetailActivity for the tapped exercise, passing the set's teacher, price and free
 * flag plus the item's question and set ids, with from 3. Without a loaded model and its exercises
 * it only shows a toast that the exercise set info could not be fetched.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calsazo.util.UiUtils;

final class ExerciseBookItemClickListener implements AdapterView.OnItemClickListener {

    final ExerciseBookDetailActivity activity;

    ExerciseBookItemClickListener(ExerciseBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.model != null && activity.model.exercises != null) {
            // isShown also needs every ancestor visible, so a hidden video area skips stopVideo.
            if (activity.playToggleButton.isShown()) {
                activity.stopVideo();
            }
            Intent intent = new Intent(activity, QuestionDetailActivity.class);
            intent.putExtra("teacher_id", activity.model.exercises.teacher_id);
            intent.putExtra("question_id", activity.exerciseList.get(position).questionId);
            intent.putExtra("exercises_id", activity.exerciseList.get(position).setId);
            intent.putExtra("from", 3);
            intent.putExtra("price", activity.model.exercises.price);
            // isFree is stored as an int and sent as a boolean, any non-zero value meaning true.
            intent.putExtra("isFree", activity.model.exercises.isFree != 0);
            activity.startActivity(intent);
        } else {
            UiUtils.showToast((Context) activity, "未能获取到该习题集的信息");
        }
    }

}
