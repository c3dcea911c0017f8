// Stand-in for Universal Image Loader (obfuscated ImageLoaderConfiguration.Builder, i): builds g_2
// over the real UIL builder; a(memory cache), a(disk cache), b(int) = disk cache size,
// c() = deny caching several sizes in memory, e() = write debug logs, f() = build.
package com.e.a.b;

import android.content.Context;

public class i {

    private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder;

    public i(Context context) {
        builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
    }

    public i a(com.nostra13.universalimageloader.cache.memory.MemoryCache memoryCache) {
        builder.memoryCache(memoryCache);
        return this;
    }

    public i a(com.nostra13.universalimageloader.cache.disc.DiskCache diskCache) {
        builder.diskCache(diskCache);
        return this;
    }

    public i b(int diskCacheSize) {
        builder.diskCacheSize(diskCacheSize);
        return this;
    }

    public i c() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public i e() {
        builder.writeDebugLogs();
        return this;
    }

    public g_2 f() {
        return new g_2(builder.build());
    }
}
