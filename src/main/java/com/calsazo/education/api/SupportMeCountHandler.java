/*
 * Parses the supported-me count reply into SupportMeAmountModel and forwards it to the owning
 * client's listener when its result field is set, with no status check.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SupportMeAmountModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/*
 * 被其他人助力
 */
final class SupportMeCountHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;

	SupportMeCountHandler(FriendApiClient a) {
		parent = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] arg) {
		SupportMeAmountModel departMode = null;
		String str = "";
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}
		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				departMode = g.fromJson(str, SupportMeAmountModel.class);
				// A null body becomes "", Gson returns null, and the listener gets
				// onFailure(null). Malformed JSON reports the exception's text.
				if (null != departMode && null != departMode.result) {
					parent.listener.onSuccess(departMode);
				} else {
					parent.listener.onFailure(null);
				}
			} catch (JsonSyntaxException e) {
				parent.listener.onFailure(e.toString());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] header, byte[] arg,
						  Throwable throwable) {
		// Transport failures also report null, so the listener cannot tell them apart from an
		// empty reply.
		parent.listener.onFailure(null);
	}
}
