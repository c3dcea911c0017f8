/*
 * Asks for the shown GIF to be deleted: it returns RESULT_OK with the "result" extra set to
 * "delete" to the calling activity, then closes the viewer.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class DeleteGifClickListener implements View.OnClickListener {
    final ShowGifActivity activity;

    DeleteGifClickListener(ShowGifActivity activity) {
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
