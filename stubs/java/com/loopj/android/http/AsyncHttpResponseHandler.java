// Stand-in for android-async-http (loopj HTTP client, with the app maker's patch): base class of the app's response handlers.
package com.loopj.android.http;

/**
 * Subclasses implement onSuccess and onFailure; the client calls them on the thread it delivers to.
 */
public abstract class AsyncHttpResponseHandler implements ResponseHandlerInterface {
}
