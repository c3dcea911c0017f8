/*
 * Parses the supported-me list reply into WhoAddModel, a model shared with NearUsersHandler, and
 * hands it to the owning client's listener when result is non-null.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.WhoAddModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/*
 * 助力我的列表
 */
final class SupportMeListHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;

	SupportMeListHandler(FriendApiClient a) {
		parent = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] arg) {
		WhoAddModel departMode = null;
		String str = "";
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}
		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				departMode = g.fromJson(str, WhoAddModel.class);
				// Success depends only on result being present. A null or empty body parses to
				// null and reports onFailure(null); bad JSON reports the exception text.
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
		// Transport errors report null.
		parent.listener.onFailure(null);
	}
}
