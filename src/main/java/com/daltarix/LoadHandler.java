/*
 * Runs on the handler's looper thread when a DecodeTask posts its result. It removes the finished
 * request from the pending list, then either dispatches more work or clears the loading flag.
 * Finally it passes the bitmap to the request's callback. Both references are weak, so a collected
 * request means no callback at all.
 */
package com.daltarix;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;

final class LoadHandler extends Handler {

    private final WeakReference<ImageLoader>	loaderRef;
    private final WeakReference<ImageRequest>	requestRef;


    public LoadHandler(ImageLoader loader, ImageRequest request) {
        loaderRef = new WeakReference<ImageLoader>(loader);
        requestRef = new WeakReference<ImageRequest>(request);
    }

    @Override
    public final void handleMessage(Message msg) {
        final ImageRequest request = requestRef.get();
        if(request != null){
            final ImageLoader loader = loaderRef.get();
            if(loader != null){
                if (request != null && !TextUtils.isEmpty(request.getPath())) {
                    synchronized (loader.pendingRequests) {
                        for (Iterator<?> it = loader.pendingRequests.iterator(); it.hasNext();) {
                            // Identity, not equals, is used here, so a newer request for the same
                            // path that replaced this one in load stays pending.
                            if (it.next() == request) {
                                it.remove();
                                break;
                            }
                        }
                        if (loader.pendingRequests.size() > 0) {
                            // dispatch locks pendingRequests again; Java monitors are reentrant,
                            // so this does not block.
                            loader.dispatch();
                        }else {
                            loader.loading = false;
                        }
                    }
                }
            }
            final Bitmap bitmap = (Bitmap) msg.obj;
            request.getCallback().onBitmapLoaded(bitmap, request.getPath());
        }
    }
}
