// Stand-in for Universal Image Loader (obfuscated UnlimitedDiskCache): the real UIL unlimited disk
// cache in the given directory.
package com.e.a.a.a.a;

import java.io.File;

public class b extends com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache {

    public b(File cacheDir) {
        super(cacheDir);
    }
}
