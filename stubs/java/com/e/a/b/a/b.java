// Stand-in for Universal Image Loader (obfuscated FailReason, b): the real UIL failure, as handed
// to com.e.a.b.f.a_2 listeners.
package com.e.a.b.a;

public class b extends com.nostra13.universalimageloader.core.assist.FailReason {

    public b(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
