/*
 * Requests the operations message list with no parameters and no progress display. OpsUriHandler
 * parses the reply and reports to this object's listener.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.network.HttpUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 运营信息api请求
 */
public class OperMessageApi extends BaseApiClient {

	public static String TAG = OperMessageApi.class.getName();

	public OperMessageApi(Context context) {
		super(context);
	}
	
	public final void loadOperMessages() {
		AsyncHttpResponseHandler httpResponseHandler = new OpsUriHandler(this);
		RequestParams params = new RequestParams();

		// false turns off the progress display, and the empty params send no fields.
		HttpUtil.post(context, false, "https://webapi.studyapp.example/api/oper_message/list", params, httpResponseHandler);
	}
}
