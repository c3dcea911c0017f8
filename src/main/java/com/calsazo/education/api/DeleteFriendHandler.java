/*
 * Finishes a delete-friend request. It first closes the loading dialog that deleteFriend opened,
 * then parses the body as RemoveFriendRelationModel and reports success to the client's listener
 * only for status "0". On a transport failure it just closes the dialog and does not notify the
 * listener.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.RemoveFriendRelationModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/*
 * 删除好友
 */
final class DeleteFriendHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;
	/**
	 * May be null; every use is guarded.
	 */
	final AnimatedLoadingDialog dialog;

	DeleteFriendHandler(FriendApiClient a, AnimatedLoadingDialog b) {
		parent = a;
		dialog = b;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] arg) {
		RemoveFriendRelationModel departMode = null;
		String str = "";
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}
		// The dialog is closed before the listener check, so it goes away even when no listener is
		// set.
		if (null != dialog) {
			dialog.dismiss();
		}
		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				departMode = g.fromJson(str, RemoveFriendRelationModel.class);
				if (null != departMode && "0".equals(departMode.status)) {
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
		if (null != dialog) {
			dialog.dismiss();
		}
	}
}
