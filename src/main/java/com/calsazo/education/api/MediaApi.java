package com.calsazo.education.api;

import android.content.Context;

/**
 * Requests a media (type 1 an explanation, 2 an exercise set) for a member: it is asked for on the
 * membership, the product request of VipApi; the listener hears whether the server grants it.
 * showDialog shows a waiting dialog meanwhile.
 */
public final class MediaApi extends BaseApiClient {

    public MediaApi(Context context) {
        super(context);
    }

    public final void requestMedia(String mediaId, int type, boolean showDialog) {
        VipApi api = new VipApi(context);
        // The current listener is handed over now. Setting another one later does not reach this
        // request.
        api.setListener(listener);
        api.useProduct(mediaId, type, showDialog);
    }
}
