/*
 * Client that adds nothing beyond passing its context to BaseApiClient.
 */
package com.calsazo.education.api;

import android.content.Context;

public final class DataApi extends BaseApiClient {

    public DataApi(Context context) {
        super(context);
    }

}
