/*
 * Sends the app's HTTP requests through two shared static loopj clients, one asynchronous and one
 * synchronous, and an isSync flag chooses between them. The post path runs its params through
 * addCommonParams, so each post carries the same identity fields read from AppPreferences. The get
 * and head methods use only the async client and send their params as given. Headers set with
 * addCookie or addHeaders stay on the chosen client for every later request until removeHeaders
 * runs, and removeHeaders clears the three custom headers but leaves the cookie header in place.
 */
package com.calsazo.network;

import android.content.Context;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.account.AppPreferences;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

public final class HttpUtil {

	/**
	 * These clients are static, so every caller shares them and any headers set on them.
	 */
	private static AsyncHttpClient asyncClient = new AsyncHttpClient();
	private static SyncHttpClient syncClient = new SyncHttpClient();

	public static void post(Context context, boolean isSync, String url,
			RequestParams params, AsyncHttpResponseHandler responseHandler) {
		if (isSync) {
			// The sync client runs the request on the calling thread, so the handler's callbacks
			// run before post returns.
			syncClient.post(context, url, addCommonParams(params, true),
					responseHandler);
		} else {
			asyncClient.post(context, url, addCommonParams(params, true),
					responseHandler);
		}
	}

	/**
	 * Mutates and returns the same params object. With add false or params null it comes back
	 * unchanged, and if the application context is null the five common fields are left out.
	 */
	public static RequestParams addCommonParams(RequestParams params,
			boolean add) {
		if (add) {
			if (params != null && EDUApplication.getAppContext() != null) {
				Context context = EDUApplication.getAppContext();
				if (context != null) {
					String user_agent = AppPreferences.getSysInfoJson(context);
					String http_token = AppPreferences.getHttpToken(context);
					String cookie = AppPreferences.getCookieTag(context);

					params.put("user_agent", user_agent);
					params.put("bid", context.getPackageName());
					params.put("channel", AppPreferences.getChannel(context));
					params.put("cookie", cookie);
					params.put("token", http_token);
				}
			}
		}
		return params;
	}

	public static void get(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		// No common fields are added on this path.
		asyncClient.get(url, params, responseHandler);
	}

	public static void head(String url, RequestParams params,
			ResponseHandlerInterface responseHandler) {
		asyncClient.head(url, params, responseHandler);
	}

	public static void get(String url, ResponseHandlerInterface responseHandler) {
		asyncClient.get(url, responseHandler);
	}

	public static void cancelRequests(Context context) {
		// Cancels the requests tied to this context on both clients; true lets requests that are
		// already running be interrupted.
		syncClient.cancelRequests(context, true);
		asyncClient.cancelRequests(context, true);
	}

	public static void addCookie(boolean isSync, String value) {
		if (isSync) {
			syncClient.addHeader("cookie", value);
		} else {
			asyncClient.addHeader("cookie", value);
		}
	}
	public static void addHeaders(boolean isSync, String blurVal,
			String pushapi, String ver_client) {
		if (isSync) {
			syncClient.addHeader("blur_val", blurVal);
			syncClient.addHeader("pushapi", pushapi);
			syncClient.addHeader("ver_client", ver_client);
		} else {
			asyncClient.addHeader("blur_val", blurVal);
			asyncClient.addHeader("pushapi", pushapi);
			asyncClient.addHeader("ver_client", ver_client);
		}
	}
	/**
	 * The cookie header set by addCookie is not removed here.
	 */
	public static void removeHeaders(boolean isSync) {
		if (isSync) {
			syncClient.removeHeader("blur_val");
			syncClient.removeHeader("pushapi");
			syncClient.removeHeader("ver_client");
		} else {
			asyncClient.removeHeader("blur_val");
			asyncClient.removeHeader("pushapi");
			asyncClient.removeHeader("ver_client");
		}
	}

}
