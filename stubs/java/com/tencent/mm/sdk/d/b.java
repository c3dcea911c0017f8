// Stand-in for the WeChat open SDK (response base type, obfuscated name): parameter type of f.b.onResp.
package com.tencent.mm.sdk.d;

public abstract class b {
}
