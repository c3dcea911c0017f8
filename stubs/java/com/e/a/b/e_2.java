// Stand-in for Universal Image Loader (obfuscated DisplayImageOptions.Builder, e): builds d_2 over
// the real UIL builder; a() = cacheInMemory, b() = cacheOnDisk, c() = build.
package com.e.a.b;

public class e_2 {

    private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

    public e_2 a() {
        builder.cacheInMemory(true);
        return this;
    }

    public e_2 b() {
        builder.cacheOnDisk(true);
        return this;
    }

    public d_2 c() {
        return new d_2(builder.build());
    }
}
