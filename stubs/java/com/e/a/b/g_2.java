// Stand-in for Universal Image Loader (obfuscated ImageLoaderConfiguration, g): holds the real UIL
// configuration built by i.
package com.e.a.b;

public class g_2 {

    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

    g_2(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
