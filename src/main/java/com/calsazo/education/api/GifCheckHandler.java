/*
 * Decides from the response's Content-Type header whether a resource is a GIF and reports the
 * answer to the listener as a Boolean. The response body is not read.
 */
package com.calsazo.education.api;

import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class GifCheckHandler extends AsyncHttpResponseHandler {
    final TopicApi presenter;


    GifCheckHandler(TopicApi topicApi) {
        this.presenter = topicApi;
    }


    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        for (int i = 0; i < headers.length; i++) {
            // The name match is case-sensitive, so a header sent as content-type is skipped and
            // produces no callback.
            if ("Content-Type".equals(headers[i].getName())) {
                final String contentType = headers[i].getValue();
                final String[] value1 = contentType.split(";");
                for (int j = 0; j < value1.length; j++) {
                    // For example, image/gif; charset=x splits into two parts. The first part
                    // contains gif, so onSuccess(true) fires and the inner loop stops.
                    if (value1[j].contains("gif")) {
                        Logger.logError("是否是gif", "是");
                        presenter.listener.onSuccess(true);
                        break;
                    }else {
                        presenter.listener.onSuccess(false);
                        Logger.logError("是否是gif", "不是");
                    }
                }
            }
        }
    }

    /**
     * Network errors produce no callback at all.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
