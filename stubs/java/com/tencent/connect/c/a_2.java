// Stand-in for the QQ Connect SDK (QQ share API, obfuscated name): only held as a field type.
package com.tencent.connect.c;

public class a_2 {
}
