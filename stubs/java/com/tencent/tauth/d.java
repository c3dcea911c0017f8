// Stand-in for the QQ Connect SDK (UI error, obfuscated name): the error passed to b.a(d).
package com.tencent.tauth;

public class d {
}
