// Stand-in for Universal Image Loader (obfuscated DisplayImageOptions, d): the options built by e_2.
package com.e.a.b;

public class d_2 extends DisplayImageOptions {

    d_2(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }
}
