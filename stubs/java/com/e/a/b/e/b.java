// Stand-in for Universal Image Loader (obfuscated ImageViewAware, b): an image holder that wraps an
// ImageView (type only here).
package com.e.a.b.e;

public interface b extends a_2 {
}
