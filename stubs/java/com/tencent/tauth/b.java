// Stand-in for the QQ Connect SDK (UI listener, obfuscated name): result of a share.
package com.tencent.tauth;

public interface b {
    /** onError */
    void a(d error);

    /** onComplete */
    void a(Object response);

    /** onCancel */
    void a();
}
