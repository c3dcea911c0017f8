/*
 * Handles the response to a request for the schools in an area: it logs the body, closes the
 * dialog, parses the JSON into an AreaMode and reports it through the parent's callback, while a
 * network failure only shows a toast.
 */
package com.calsazo.education.api;

import android.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.AreaMode;
import com.calsazo.education.util.Logger;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 请求某地区下的学校回调
 */
final class SchoolResponseHandler extends AsyncHttpResponseHandler {
	final AreaApi parent;
	final AlertDialog dialog;

	SchoolResponseHandler(AreaApi a, AlertDialog b) {
		parent = a;
		dialog = b;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] header,
						  final byte[] arg) {
		AreaMode tgm = null;
		String str;
		// A null body becomes an empty string; Gson parses that to null, so no callback fires.
		if (null == arg) {
			str = "";
		}
		else {
			str = new String(arg);
		}
		Logger.logInfo("zt", "学校：" + str);
		AreaApi.dismissDialog(dialog);
		if (null != parent.callback) {
			Gson g = new Gson();
			try {
				tgm = g.fromJson(str, AreaMode.class);
				// Status 0 goes to onSuccess, and any other status sends the parsed object to
				// onFailure.
				if (null != tgm && tgm.status == 0) {
					parent.callback.onSuccess(tgm);
				}
				else if (null != tgm) {
					parent.callback.onFailure(tgm);
				}
			} catch (JsonSyntaxException e) {
				// For malformed JSON, onFailure receives the exception text instead of a model.
				parent.callback.onFailure(e.toString());
			}
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] header,
						  final byte[] arg, final Throwable throwable) {
		// For every transport failure the callback is never told; the user only sees this toast.
		UiUtils.showToast(parent.context, "没有网络了，检查一下吧！");
		AreaApi.dismissDialog(dialog);
	}
}
