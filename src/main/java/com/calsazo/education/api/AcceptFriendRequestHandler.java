/*
 * Turns the reply to an accept-friend-request call into a callback on the owning client's
 * listener: it parses the body as ReceiveFriendRequestModel and passes it on only when its status
 * is "0".
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.ReceiveFriendRequestModel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class AcceptFriendRequestHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;

	AcceptFriendRequestHandler(FriendApiClient a) {
		parent = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] arg) {
		ReceiveFriendRequestModel revice = null;
		String str = "";
		// A null body becomes "", which Gson parses to null, so that case ends in onFailure(null).
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}
		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				revice = g.fromJson(str, ReceiveFriendRequestModel.class);
				if (null != revice && "0".equals(revice.status)) {
					parent.listener.onSuccess(revice);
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
		if (null != parent.listener) {
			// Transport failures pass on the throwable's text, or null when no throwable was
			// given.
			parent.listener.onFailure(null == throwable ? null : throwable.toString());
		}
	}
}
