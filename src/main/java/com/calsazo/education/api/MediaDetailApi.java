package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.model.BuyModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;

/**
 * Gets a media for the user, paid with gold: type 1 an explanation (buyAudio), 2 an exercise set
 * (buyExercises); the server takes its price, or nothing for one the user has already. showDialog
 * shows a waiting dialog meanwhile. The listener hears the purchase, or the server's refusal as its
 * message.
 */
public final class MediaDetailApi extends BaseApiClient {

    public MediaDetailApi(Context context) {
        super(context);
    }

    public final void getMediaDetail(String mediaId, int type, boolean showDialog) {
        final AnimatedLoadingDialog dialog = showDialog ? new AnimatedLoadingDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        ApiListener done = new ApiListener() {
            @Override
            public void onSuccess(Object data) {
                AnimatedLoadingDialog.dismissSafely(dialog);
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }

            @Override
            public void onFailure(Object error) {
                AnimatedLoadingDialog.dismissSafely(dialog);
                if (listener != null) {
                    listener.onFailure(error instanceof BuyModel ? ((BuyModel) error).msg : error);
                }
            }
        };
        if (type == 2) {
            TeacherCourseService service = new TeacherCourseService(context);
            service.setListener(done);
            service.buyExercise(mediaId);
        } else {
            AudioApi api = new AudioApi(context);
            api.setListener(done);
            api.buyAudio(mediaId);
        }
    }
}
