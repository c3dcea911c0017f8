// Stand-in for the WeChat open SDK (request base type): a request from the client; the stand-in client sends none.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
