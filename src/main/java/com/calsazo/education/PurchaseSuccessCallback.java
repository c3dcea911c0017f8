/*
 * After a successful purchase, reloads the teacher info, marks the item as purchased, posts the
 * item id on the default EventBus and shows a PublishDialog about saving it. It reaches the
 * activity through the ExerciseActionClickListener that created it.
 */
package com.calsazo.education;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.event.TextModel;
import com.calsazo.education.widget.PublishDialog;

import de.greenrobot.event.EventBus;

final class PurchaseSuccessCallback implements PurchaseCallback {

	final ExerciseActionClickListener parent;

    PurchaseSuccessCallback(ExerciseActionClickListener exerciseActionClickListener) {
		this.parent = exerciseActionClickListener;
	}

    @Override
    public void onSuccess() {
        // activity.model and its exercises must be non-null here.
        parent.activity.loadTeacherInfo(parent.activity.model.exercises.teacher_id);
        // Setting hasCommented makes the next click on the action button take the review path
        // instead of buying again.
        parent.activity.hasCommented = true;
        TextModel textModel = new TextModel();
        textModel.setText(parent.activity.itemId);
        EventBus.getDefault().post(textModel);
        PublishDialog dialog = new PublishDialog(parent.activity, 53, parent.activity.itemId, "购买成功", "保存到\u201C讲解宝典\u201D", new PurchaseDialogDismissCallback(this));
        dialog.show();
    }
}
