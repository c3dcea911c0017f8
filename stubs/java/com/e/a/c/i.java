// Stand-in for Universal Image Loader (obfuscated StorageUtils): a(context) = the app's cache
// directory, as the real UIL finds it.
package com.e.a.c;

import android.content.Context;

import java.io.File;

public class i {

    public static File a(Context context) {
        return com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(context);
    }
}
