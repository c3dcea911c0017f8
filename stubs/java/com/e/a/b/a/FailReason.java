// Stand-in for Universal Image Loader (FailReason in the obfuscated copy): the real UIL failure, as
// handed to com.e.a.b.f.ImageLoadingListener listeners.
package com.e.a.b.a;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
