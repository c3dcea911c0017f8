// Stand-in for android-async-http (loopj HTTP client, with the app maker's patch): the callbacks a request's result is handed to.
package com.loopj.android.http;

import org.apache.http.Header;

public interface ResponseHandlerInterface {

    /** Status 2xx: the response's headers and body. */
    void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    /** Other status (headers and body as received), or no response (status 0, headers and body null). */
    void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);
}
