/*
 * Opens the evaluation edit screen when the edit view of an evaluation row is tapped. It passes
 * the adapter's exercise id, along with the item's type and comment, as intent extras.
 */
package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.ExerciseEvaluateModifyActivity;
import com.calsazo.education.R;
import com.calsazo.education.model.ExerciseEvaluateItemModel;

final class EvaluateEditClickListener implements View.OnClickListener {
    final EvaluateAdapter adapter;
    final ExerciseEvaluateItemModel evaluateItem;

    EvaluateEditClickListener(EvaluateAdapter adapter, ExerciseEvaluateItemModel item) {
        this.adapter = adapter;
        this.evaluateItem = item;
    }

    @Override
    public void onClick(View v) {
        // Only R.id.edit is handled, so a click from any other view id does nothing.
        switch (v.getId()) {
            case R.id.edit:
                Intent _intent = new Intent(adapter.context, ExerciseEvaluateModifyActivity.class);
                _intent.putExtra("exercises_id", this.adapter.exerciseId);
                _intent.putExtra("type", evaluateItem.type);
                _intent.putExtra("comment", evaluateItem.comment);
                adapter.context.startActivity(_intent);
                break;
        }
    }
}
