// Stand-in for Universal Image Loader (obfuscated ImageAware, a): an image holder; a(drawable) sets
// the drawable it shows.
package com.e.a.b.e;

import android.graphics.drawable.Drawable;

public interface a_2 {

    boolean a(Drawable drawable);
}
