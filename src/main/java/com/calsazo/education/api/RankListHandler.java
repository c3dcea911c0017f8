/*
 * Parses the ranking replies for all three loadRankList variants into RankList and reports them to
 * the client's listener; only a string status of "0" counts as success.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.RankList;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/*
 * 获取排行榜
 */
final class RankListHandler extends AsyncHttpResponseHandler {
	final FriendApiClient parent;

	RankListHandler(FriendApiClient a) {
		parent = a;
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, byte[] arg) {
		RankList rankList = null;
		String str = "";
		if (null == arg) {
			str = "";
		} else {
			str = new String(arg);
		}
		if (null != parent.listener) {
			Gson g = new Gson();
			try {
				rankList = g.fromJson(str, RankList.class);
				// For example, a body with status "1", or an empty body that Gson reads as null,
				// both end in onFailure(null), while invalid JSON passes the exception text.
				if (null != rankList && "0".equals(rankList.status)) {
					parent.listener.onSuccess(rankList);
				} else {
					parent.listener.onFailure(null);
				}
			} catch (JsonSyntaxException e) {
				parent.listener.onFailure(e.toString());
			}
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] header, byte[] arg, Throwable throwable) {
		parent.listener.onFailure(null);
	}
}
