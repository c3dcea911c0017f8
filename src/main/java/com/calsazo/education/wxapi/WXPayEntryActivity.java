/*
 * Activity with an empty layout that receives the payment result from the WeChat SDK. It saves the
 * order number, sends the outcome to the static mHandler as a message, and then finishes.
 * WxPayHelper.pay fills lastOrderNo and mHandler before the payment starts, so this class reads
 * state left by that call. The isfirst and isok flags close the activity if it is resumed again
 * before any new intent arrives.
 */
package com.calsazo.education.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.util.UiUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler
{
	private IWXAPI api;
	private Boolean isok = false;
	private Boolean isfirst = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		activity = this;
		
    	setContentView(R.layout.layout_empty);

    	HandleIntent(this.getIntent()); 
		
    	api = WXAPIFactory.createWXAPI(this, null); 

		// 将该app注册到微信
    	api.registerApp("YOUR_WX_APP_ID");
    	api.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	public void onResume()
	{
		// The first resume passes; a later one finishes the activity unless onNewIntent has
		// already set isok.
		if(isfirst == false)
		{
			if(isok == false)
			{
				this.finish();
			}
		}
		super.onResume();
		isfirst = false;
	}
	
	@Override
  	protected void onNewIntent(Intent intent)
	{
		isfirst = false;
		isok = true;
		
		Bundle bundle = intent.getExtras();	 
		new com.tencent.mm.sdk.modelmsg.f(bundle);
		super.onNewIntent(intent);
		this.setIntent(intent);

		// 在需要的地方处理数据
		api.handleIntent(intent, this);
		
		HandleIntent(intent);
	}
	
	private void HandleIntent(Intent intent)
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onReq(BaseReq args)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// 微信支付回调
		if(resp.getType() == 5)
		{
			StringBuilder buf = new StringBuilder();
			buf.append(lastOrderNo);
			buf.append("   RechargeTCActivity   ");
			buf.append(resp.errCode);
				// An empty lastOrderNo, its initial value, only shows a retry toast and sends no
				// message.
				if(TextUtils.isEmpty(lastOrderNo))
				{
				    UiUtils.showToast(this, getResources().getString(R.string.invoke_fail_order_retry));
				}
				else
				{
					Intent intent = new Intent();
					intent.putExtra("order", lastOrderNo);
					// The order number is saved before the handler hears about the result,
					// whatever errCode says.
					AppPreferences.setOrderNo(this, lastOrderNo);
					
				    // Both outcomes send message code 3 carrying an intent with the order and an
				    // err extra. The extra is empty on success and holds the error code as text
				    // otherwise; errCode -2 gives "-2".
				    if(resp.errCode == 0)
				    {
				    	intent.putExtra("err", "");
				    	Message m = Message.obtain(mHandler, 3, intent);
				    	mHandler.sendMessage(m);
				    }
				    else
				    {
				    	UiUtils.showToast(this, getResources().getString(R.string.invoke_fail));
				    	intent.putExtra("err", "" + resp.errCode);
				    	Message m = Message.obtain(mHandler, 3, intent);
				    	mHandler.sendMessage(m);
				    }
				}
		}
		else
		{
			UiUtils.showToast(this, getResources().getString(R.string.invoke_fail));
		}
		
		// Every path finishes the activity through the static reference, which points at the most
		// recently created instance.
		activity.finish();
	}
	
	public static String lastOrderNo = "";
	public static Handler mHandler = null;
	private static WXPayEntryActivity activity = null;
}
