// Stand-in for the WeChat open SDK (send-message request, obfuscated name): a message to share and its target scene.
package com.tencent.mm.sdk.modelmsg;

public class h {
    /** transaction id */
    public String a;
    public WXMediaMessage c;
    /** scene: 0 chat, 1 timeline */
    public int d;
}
