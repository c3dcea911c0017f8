/*
 * Parses the support-detail reply into SupportDetailV2 and passes it to the owning client's
 * listener when its result is present. Every failure path, including transport errors, reports the
 * fixed text "loading_error" rather than null or an exception message.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.SupportDetailV2;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class SupportDetailHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;

	SupportDetailHandler(FriendApiClient a) {
		parent = a;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] header, final byte[] arg) {
		SupportDetailV2 model;
		String str;
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}

		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				model = g.fromJson(str, SupportDetailV2.class);
				// Gson returns null for an empty body, so a null or empty reply also takes the
				// "loading_error" branch.
				if (null != model && null != model.result) {
					parent.listener.onSuccess(model);
				} else {
					parent.listener.onFailure("loading_error");
				}
			} catch (JsonSyntaxException e) {
				parent.listener.onFailure("loading_error");
			}
		}
	}

	@Override
	public void onFailure(final int statusCode, final Header[] header,
						  final byte[] arg, final Throwable throwable) {
		if (null != parent.listener) {
			parent.listener.onFailure("loading_error");
		}
	}

}
