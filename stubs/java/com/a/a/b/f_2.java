// Stand-in for Universal Image Loader (second obfuscated copy, ImageLoader f): hands on to the real
// UIL ImageLoader singleton; a() = getInstance, b() = getDiskCache, a(uri, options) = load into the
// caches, a(uri, view, options, listener) = displayImage.
package com.a.a.b;

import android.widget.ImageView;

import com.e.a.b.DisplayImageOptions;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class f_2 {

    private static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    public DiskCache b() {
        return ImageLoader.getInstance().getDiskCache();
    }

    public void a(String uri, DisplayImageOptions options) {
        ImageLoader.getInstance().loadImage(uri, DisplayImageOptions.real(options), null);
    }

    public void a(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, DisplayImageOptions.real(options), listener);
    }
}
