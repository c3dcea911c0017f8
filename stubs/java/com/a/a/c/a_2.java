// Stand-in for Universal Image Loader (second obfuscated copy, DiskCacheUtils a): a(uri, diskCache)
// = the cached file for the uri, or null, as the real UIL finds it.
package com.a.a.c;

import java.io.File;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

public class a_2 {

    public static File a(String uri, DiskCache diskCache) {
        return DiskCacheUtils.findInCache(uri, diskCache);
    }
}
