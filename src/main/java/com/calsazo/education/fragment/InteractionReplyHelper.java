package com.calsazo.education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.R;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.widget.InputView;

/**
 * Reply bar of a teacher conversation: the input bar (text, picture, send) plus a picture that
 * arrives already cropped and saved by the host, which is shown and uploaded like a picked one.
 */
public final class InteractionReplyHelper extends InputView {
    /** Upload business kind of conversation pictures, also part of the draft key. */
    private static final String UPLOAD_TYPE = "4";

    private final Activity host;
    private final RelativeLayout container;

    public InteractionReplyHelper(Activity activity, RelativeLayout container, PullToRefreshListView listView, String id) {
        super(activity, container, UPLOAD_TYPE, listView, id);
        this.host = activity;
        this.container = container;
    }

    /** The saved picture file: it is uploaded, and its url is sent with the next message. */
    public void setImagePath(String path) {
        // The bar itself listens for the upload, so the result is handled just as for a picked
        // picture.
        TopicApi api = new TopicApi(host);
        api.setListener(this);
        api.uploadImage(path, UPLOAD_TYPE);
    }

    /**
     * Only the preview is set here; the upload goes through setImagePath.
     */
    public void setImage(Bitmap image) {
        ((ImageView) container.findViewById(R.id.input_view_image)).setImageBitmap(image);
    }

    /**
     * The host must forward its activity results here for the bar's picture picking to finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data);
    }
}
