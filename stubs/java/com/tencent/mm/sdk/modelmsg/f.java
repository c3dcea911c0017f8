// Stand-in for the WeChat open SDK (response, obfuscated name): a client response built from an intent's extras.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class f extends BaseResp {
    public f(Bundle bundle) {
        super(bundle);
    }
}
