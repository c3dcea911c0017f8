// Stand-in for NineOldAndroids (obfuscated AnimatorListener, b): a() = onAnimationStart,
// b() = onAnimationEnd.
package com.d.a;

public interface b {

    void a(a_2 animation);

    void b(a_2 animation);
}
