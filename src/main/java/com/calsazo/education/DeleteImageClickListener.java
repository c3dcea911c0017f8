/*
 * Asks for the shown image to be deleted: it returns RESULT_OK with the "result" extra set to
 * "delete" to the calling activity, then closes the viewer.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DeleteImageClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    DeleteImageClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", "delete");
        // The result must be set before finish, because the caller reads it in its result
        // callback.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
