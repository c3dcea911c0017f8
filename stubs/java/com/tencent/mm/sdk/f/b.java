// Stand-in for the WeChat open SDK (callback interface, obfuscated name): receives requests and responses from the client.
package com.tencent.mm.sdk.f;

public interface b {
    void onReq(com.tencent.mm.sdk.d.a_2 req);

    void onResp(com.tencent.mm.sdk.d.b resp);
}
