// Stand-in for Universal Image Loader (obfuscated BitmapDisplayer, a): shows a loaded bitmap in an
// image holder.
package com.e.a.b.c;

import android.graphics.Bitmap;

public interface a_2 {

    void a(Bitmap bitmap, com.e.a.b.e.a_2 imageAware);
}
