/*
 * Updates the screen after a successful purchase. It reloads the teacher info, sets the review
 * button to the write-evaluation label and marks the exercise as paid. It then posts the item id
 * on the EventBus, shows the publish dialog and finally calls onChargePaid.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.event.TextModel;
import com.calsazo.education.widget.PublishDialog;

import de.greenrobot.event.EventBus;

final class PurchaseSuccessCallback3 implements PurchaseCallback{
    final SpotQuestionDetailActivity activity;

    PurchaseSuccessCallback3(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if(activity != null && !activity.isFinishing()) {
            // Needs the loaded detail, since the teacher id is read from
            // exerciseAndComment.exercises.
            activity.loadTeacherInfo(activity.exerciseAndComment.exercises.teacher_id);
            activity.reviewButton.setVisibility(View.VISIBLE);
            activity.reviewButton.setText("\u6211\u8981\u8BC4\u4EF7");
            activity.hasPaid = true;
            TextModel model = new TextModel();
            model.setText(activity.itemId);
            // Subscribers on the default EventBus receive a TextModel that holds the purchased
            // item id.
            EventBus.getDefault().post(model);
            new PublishDialog(activity, 53, activity.itemId, "\u8D2D\u4E70\u6210\u529F", "\u4FDD\u5B58\u5230\u201C\u8BB2\u89E3\u5B9D\u5178\u201D", new DialogDismissListener2(this)).show();
            activity.onChargePaid();
        }
    }
}
