// Stand-in for Universal Image Loader (obfuscated LruMemoryCache): the real UIL LRU memory cache.
package com.e.a.a.b.a;

public class b extends com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache {

    public b(int maxSize) {
        super(maxSize);
    }
}
