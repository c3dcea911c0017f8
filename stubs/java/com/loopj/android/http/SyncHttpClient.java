// Stand-in for android-async-http (loopj HTTP client, with the app maker's patch): client that runs each request and its callbacks on the calling thread.
package com.loopj.android.http;

import android.content.Context;

public class SyncHttpClient extends AsyncHttpClient {

    public SyncHttpClient() {
    }

    public SyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        super(fixNoHttpResponseException, httpPort, httpsPort);
    }

    @Override
    void send(Context context, String method, String url, RequestParams params, ResponseHandlerInterface handler) {
        execute(method, url, params, headers()).deliver(handler);
    }
}
