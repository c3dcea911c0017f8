// Stand-in for the WeChat open SDK (response base type): a response read back from the extras the client sends.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    /** Extras keys under which the client passes a response to the app's entry activity. */
    public static final String KEY_TYPE = "wxapi_resp_type";
    public static final String KEY_ERR_CODE = "wxapi_resp_err_code";

    public int errCode;
    private int type;

    /** The app also builds one from an intent's extras, which may be null. */
    protected BaseResp(Bundle bundle) {
        if (bundle != null) {
            errCode = bundle.getInt(KEY_ERR_CODE);
            type = bundle.getInt(KEY_TYPE);
        }
    }

    public int getType() {
        return type;
    }
}
