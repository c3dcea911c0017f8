// Stand-in for the WeChat open SDK (request base type, obfuscated name): parameter type of f.b.onReq.
package com.tencent.mm.sdk.d;

public abstract class a_2 {
}
