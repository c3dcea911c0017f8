package com.calsazo.education.api;

import android.content.Context;

/**
 * Gets a media's detail for the user: the media (type 1 an explanation, 2 an exercise set) is
 * asked for on the user's membership, the product request of VipApi, so no gold is spent; the
 * listener hears the server's answer. showDialog shows a waiting dialog meanwhile.
 */
public final class MediaDetailApi extends BaseApiClient {

    public MediaDetailApi(Context context) {
        super(context);
    }

    public final void getMediaDetail(String mediaId, int type, boolean showDialog) {
        VipApi api = new VipApi(context);
        api.setListener(listener);
        api.useProduct(mediaId, type, showDialog);
    }
}
