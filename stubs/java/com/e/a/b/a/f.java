// Stand-in for Universal Image Loader (obfuscated ImageSize): a real UIL target size.
package com.e.a.b.a;

public class f extends com.nostra13.universalimageloader.core.assist.ImageSize {

    public f(int width, int height) {
        super(width, height);
    }
}
