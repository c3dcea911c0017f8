// Stand-in for Universal Image Loader (ImageLoader in the obfuscated copy): hands displayImage on to
// the real UIL ImageLoader singleton.
package com.e.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options,
            final com.e.a.b.f.ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.listener.ImageLoadingListener real = null;
        if (listener != null) {
            real = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
                public void onLoadingStarted(String imageUri, View view) {
                    listener.onLoadingStarted(imageUri, view);
                }

                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    listener.onLoadingFailed(imageUri, view, new com.e.a.b.a.FailReason(failReason));
                }

                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    listener.onLoadingComplete(imageUri, view, loadedImage);
                }

                public void onLoadingCancelled(String imageUri, View view) {
                    listener.onLoadingCancelled(imageUri, view);
                }
            };
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, DisplayImageOptions.real(options), real);
    }
}
