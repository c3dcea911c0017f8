/*
 * Sends the friend, ranking, support and nearby-user requests as form POSTs and routes each reply
 * to its own handler class, which calls back the listener inherited from BaseApiClient. Most
 * public methods follow the same order: build RequestParams, read the saved cookie tag, wrap a new
 * handler in an XXBHttpResponseHandler, and, if the device is online, add the cookie and post.
 * When offline, those methods call listener.onFailure(null) at once, so a listener must be set
 * before calling them. The listType fixed at construction only affects loadRankList.
 */
package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

public final class FriendApiClient extends BaseApiClient {
	/**
	 * Kept alongside the context passed to super. The requests use this field, while the cookie
	 * lookups use the inherited context.
	 */
	private Context mContext;

	/**
	 * Selects the ranking variant: 1 and 3 send a page parameter under different names, and 1, 2
	 * and 3 each pick a different endpoint.
	 */
	private int listType;

	/**
	 * listType has no setter, so it stays fixed for the life of this instance; a different ranking
	 * variant needs another instance.
	 */
	public FriendApiClient(Context context, int listType) {
		super(context);
		this.mContext = context;
		this.listType = listType;
	}

	// 获取排行榜列表数据
	public final void loadRankList(String pageNo) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);
		// The page key depends on the variant: "pageNo" for 1 and "page_no" for 3. Variant 2 sends
		// no parameters.
		if (1 == listType) {
			params.put("pageNo", pageNo);
		}  if (3 == listType) {
			params.put("page_no", pageNo);
		}

		// A new handler pair is built on every call, so overlapping requests each report through
		// their own handler but all reach the same listener.
		RankListHandler handler = new RankListHandler(this);

		XXBHttpResponseHandler jsonResponseHandler = new
				XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			// The cookie tag is read on every call, so a newly saved tag applies to the next
			// request.
			HttpUtil.addCookie(false, tmpCookieTag);

			String url = "";
			// Example: new FriendApiClient(ctx, 2).loadRankList("1") skips both puts above, posts
			// an empty parameter set to the top-ten endpoint, and RankListHandler parses the
			// reply.
			switch (listType) {
				case 1:
					url = "http://webapi.study-app.example/api/friend/rankList";
					break;
				case 2:
					url = "http://webapi.study-app.example/api/rank/topTen";
					break;
				case 3:
					url = "http://webapi.study-app.example/api/friend/list";
					break;
				default:
					break;
			}

			HttpUtil.post(mContext, false, url, params, jsonResponseHandler);

		} else {
			// Offline, the failure reaches the listener synchronously on the calling thread,
			// before this method returns.
			listener.onFailure(null);
		}
	}

	/*
	 * 助力详情
	 */
	public final void loadSupportDetail(String id) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		// This endpoint takes the id as user_id, while supportFriend sends it as support_user and
		// loadFriendDetail as friend_id.
		params.put("user_id", id);

		// Unlike the other loaders, this method has no offline branch and always posts.
		SupportDetailHandler handler = new SupportDetailHandler(this);
		XXBHttpResponseHandler jsonHandler = new XXBHttpResponseHandler(mContext, handler);
		HttpUtil.addCookie(false, tmpCookieTag);
		HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/getSupportDetailV2", params, jsonHandler);
	}

	/*
	 * 给好友助力
	 */
	public final void supportFriend(String id) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("support_user", id);

		SupportActionResponseHandler handler = new SupportActionResponseHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/support", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
			// Besides notifying the listener, only supportFriend, sendFriendRequest and
			// acceptFriendRequest also call showErrorToast when offline.
			showErrorToast();
		}
	}

	/*
	 * 查看好友详情
	 */
	public final void loadFriendDetail(String friendId) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("friend_id", friendId);

		FriendDetailResponseHandler handler = new FriendDetailResponseHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/detail", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	/**
	 * 好友练习
	 */
	public final void loadFriendExercises(String id, String pageNo, String count) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);
		// Keys are sent exactly as written. Note "pageno" here versus "pageNo" in loadRequestList
		// and loadSupportMeList.
		params.put("friendId", id);
		params.put("pageno", pageNo);
		params.put("count", count);

		FriendExerciseResponseHandler handler = new FriendExerciseResponseHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			// Unlike the other requests, this one goes through its own new AsyncHttpClient
			// (fixNoHttpResponse false, HTTP port 80, HTTPS port 443) instead of HttpUtil.post.
			AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
			client.post(mContext, "https://pay.study-app.example/payment/api/exercises/friendExercisesList", params, jsonResponseHandler, true);
		} else {
			listener.onFailure(null);
		}
	}

	/*
	 * 发给我的请求列表
	 */
	public final void loadRequestList(String pageNo, String count) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);
		params.put("pageNo", pageNo);
		params.put("count", count);

		WhoAddResponseHandler handler = new WhoAddResponseHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/getToMeRequestList", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	/*
	 * 发给我的请求数量
	 */
	public final void loadRequestCount() {
		// Posts an empty parameter set.
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		WhoAddAmountResponseHandler handler = new WhoAddAmountResponseHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/getToMeRequestCount", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	/*
	 * 助力提示
	 */
	public final void loadSupportTips() {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		// Replies are parsed by WhoAddAmountRetryHandler, a different class from the
		// WhoAddAmountResponseHandler used by loadRequestCount.
		WhoAddAmountRetryHandler handler = new WhoAddAmountRetryHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/requestSupportTips", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	/*
	 * 附近的人
	 */
	public final void loadNearUsers(String longitude, String latitude, String minDistance, String maxDistance, String count, String list_type) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("minDistance", minDistance);
		params.put("maxDistance", maxDistance);
		params.put("count", count);
		// loadNearUsersCount sends the same location and distance filters under the same keys,
		// without count.
		params.put("friend", list_type);
		params.put("Constants.FRIEND", String.valueOf(list_type));

		NearUsersHandler handler = new NearUsersHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/user/getNearUsers", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	// 发送添加好友请求
	public final void sendFriendRequest(String friendId) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("friend_id", friendId);

		SendFriendRequestHandler sendFriendRequestHandler = new SendFriendRequestHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, sendFriendRequestHandler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/request", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
			showErrorToast();
		}
	}

	// 接受添加好友请求
	public final void acceptFriendRequest(String requestId) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("request_id", requestId);

		AcceptFriendRequestHandler acceptFriendRequestHandler = new AcceptFriendRequestHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, acceptFriendRequestHandler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/receiveRequest", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
			showErrorToast();
		}
	}

	/*
	 * 助力我的次数
	 */
	public final void loadSupportMeCount() {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);
		SupportMeCountHandler supportMeCountHandler = new SupportMeCountHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, supportMeCountHandler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/getSupportMeCount", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	/*
	 * 助力我的列表
	 */
	public final void loadSupportMeList(String pageNo, String count) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("pageNo", pageNo);
		params.put("count", count);

		SupportMeListHandler supportMeListHandler = new SupportMeListHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, supportMeListHandler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/getSupportMeList", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

	// 删除好友
	public final void deleteFriend(String friendId) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("friend_id", friendId);
		AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(mContext,
				"图片正在上传中，请稍等");
		// The dialog is shown before the connectivity check, so both branches close it:
		// DeleteFriendHandler dismisses it on either outcome, and the offline branch below
		// dismisses it directly.
		dialog.show();
		DeleteFriendHandler deleteFriendHandler = new DeleteFriendHandler(
				this, dialog);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(
				mContext, deleteFriendHandler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/friend/delete",
					params, jsonResponseHandler);
		} else {
			dialog.dismiss();
			listener.onFailure(null);
		}
	}

	/*
	 * 附近的人的数量
	 */
	public final void loadNearUsersCount(String longitude, String latitude, String minDistance,
								   String maxDistance, String list_type) {
		RequestParams params = new RequestParams();
		String tmpCookieTag = AppPreferences.getCookieTag(context);

		params.put("longitude", longitude);
		params.put("latitude", latitude);
		params.put("minDistance", minDistance);
		params.put("maxDistance", maxDistance);
		params.put("friend", list_type);

		NearUsersCountHandler handler = new NearUsersCountHandler(this);
		XXBHttpResponseHandler jsonResponseHandler = new XXBHttpResponseHandler(mContext, handler);
		if (NetworkUtils.isNetworkConnected(mContext)) {
			HttpUtil.addCookie(false, tmpCookieTag);
			HttpUtil.post(mContext, false, "http://webapi.study-app.example/api/user/getNearUsersCount", params, jsonResponseHandler);
		} else {
			listener.onFailure(null);
		}
	}

}
