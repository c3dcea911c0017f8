// Stand-in for Universal Image Loader (obfuscated copy, DisplayImageOptions): holds the real UIL
// display options that the loaders here hand on to UIL.
package com.e.a.b;

public class DisplayImageOptions {

    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }

    /** The real UIL options behind these (null stays null: UIL then uses its defaults). */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions real(DisplayImageOptions options) {
        return options == null ? null : options.options;
    }
}
