// Stand-in for the WeChat open SDK (web page object): the link a shared message points to.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
