/*
 * Activity with an empty layout that receives responses from the WeChat SDK. On a success response
 * it posts an EventBus event chosen by the static returnType, and then it finishes. onCreate
 * registers its IWXAPI, and each launch or new intent goes to handleIntent, which calls back onReq
 * or onResp. onResp closes the activity through a static reference to the latest instance.
 */
package com.calsazo.education.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.event.Margins;
import com.calsazo.education.event.ReservedTypeAd;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private Boolean newIntentReceived = false;
    public static int returnType;

    // IWXAPI 是第三方app和微信通信的openapi接口

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.layout_empty);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private Boolean launching = true;

    @Override
    public void onResume() {
        // The first onResume after launch passes. Any later resume finishes the activity unless
        // onNewIntent has run, and once it has, the flag keeps the activity open from then on.
        if ( ! launching && ! newIntentReceived) {
            finish();
        }
        super.onResume();
        launching = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        launching = false;
        newIntentReceived = true;
        Bundle bundle = intent.getExtras();
        new com.tencent.mm.sdk.modelmsg.f(bundle);
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls return this intent
        // instead of the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-zero errCode skips the events, and every branch ends by finishing the stored
        // instance.
        switch (resp.errCode) {
        case 0:
            // returnType is only read here; nothing in this class writes it, so it stays 0 and
            // takes the default branch unless other code sets it.
            switch (returnType) {
            case 1:
                Margins margins = new Margins();
                margins.left = -1;
                margins.top = 1;
                margins.right = -1;
                margins.bottom = 0;
                EventBus.getDefault().post(margins);
                instance.finish();
                break;
            case 2:
                EventBus.getDefault().post(new ReservedTypeAd());
                instance.finish();
                break;
            default:
                instance.finish();
                break;
            }
            break;
        default:
            instance.finish();
            break;
        }
    }

    public static String lastMessage = "";
    public static Handler handler = null;

    // 定义变量存放该WXEntryActivity的实例
    private static WXEntryActivity instance = null;

}
