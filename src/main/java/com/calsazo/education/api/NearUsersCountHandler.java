/*
 * Parses the nearby-user count reply into NearbyFriendAmountModel and passes it to the owning
 * client's listener when its result field is present. Unlike the status-checked handlers, it
 * accepts any status as long as result is non-null.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.NearbyFriendAmountModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/*
 * 附近的人的数量
 */
final class NearUsersCountHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;

	NearUsersCountHandler(FriendApiClient a) {
		parent = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] arg) {
		NearbyFriendAmountModel departMode = null;
		String str = "";
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}
		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				departMode = g.fromJson(str, NearbyFriendAmountModel.class);
				// A null or empty body parses to null and ends in onFailure(null). Malformed JSON
				// sends the exception text instead.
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
		parent.listener.onFailure(null);
	}
}
