// Stand-in for Universal Image Loader (obfuscated ImageLoader, f): hands every call on to the real
// UIL ImageLoader singleton; a() = getInstance, a(config) = init, a(uri, view, options[, listener])
// = displayImage, a(uri, size, listener) = loadImage, c() = pause, d() = resume.
package com.e.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class f_2 {

    private static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    public void a(g_2 config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    public void a(String uri, ImageView imageView, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, DisplayImageOptions.real(options));
    }

    public void a(String uri, ImageView imageView, d_2 options, com.e.a.b.f.a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, DisplayImageOptions.real(options), wrap(listener));
    }

    public void a(String uri, com.e.a.b.a.f targetSize, com.e.a.b.f.a_2 listener) {
        ImageLoader.getInstance().loadImage(uri, targetSize, wrap(listener));
    }

    public void c() {
        ImageLoader.getInstance().pause();
    }

    public void d() {
        ImageLoader.getInstance().resume();
    }

    public void loadImage(String uri, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(uri, listener);
    }

    private static ImageLoadingListener wrap(final com.e.a.b.f.a_2 listener) {
        if (listener == null) {
            return null;
        }
        return new ImageLoadingListener() {
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadingFailed(imageUri, view, new com.e.a.b.a.b(failReason));
            }

            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        };
    }
}
