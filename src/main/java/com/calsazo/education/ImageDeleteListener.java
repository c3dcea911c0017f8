/*
 * Handles the reply to the delete image request. A DeletePAModel result removes the local problem
 * rows and answer rows for that image through the content resolver, then finishes the host's
 * activity if it is still running. Other result types and failures are ignored.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.DeletePAModel;
import com.calsazo.education.model.Problem;

final class ImageDeleteListener implements ApiListener {
    final ConfirmCallback host;

    ImageDeleteListener(ConfirmCallback host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        if (result instanceof DeletePAModel) {
            // One string id serves both deletes, but problems match it on image_uuid and answers
            // match it on image_id.
            String imageId = String.valueOf(((DeletePAModel) result).imageId);

            // Delete problems
            String sel = "image_uuid = ?";
            String[] args = {imageId};
            (this.host.activity).context.getContentResolver().delete(Problem.Columns.URI, sel, args);

            // Delete answers
            sel = "image_id = ?";
            args = new String[]{imageId};
            (this.host.activity).context.getContentResolver().delete(Answer.Columns.URI, sel, args);

            // Finish activity
            if ((this.host.activity).activity != null && !(this.host.activity).activity.isFinishing()) {
                (this.host.activity).finish();
            }
        }
    }

    /**
     * On failure nothing is deleted and the screen stays open.
     */
    @Override
    public final void onFailure(Object error) {
    }
}
