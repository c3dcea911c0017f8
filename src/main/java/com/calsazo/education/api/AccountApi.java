/*
 * Sends the account requests the app needs, from login, logout and registration to password
 * changes, verify codes, profile, device binding, location, reports and avatar upload. Each public
 * method fills a RequestParams set, picks a response handler built on this instance so the reply
 * can reach the inherited listener, and usually wraps that handler in an XXBHttpResponseHandler
 * before posting through HttpUtil. Most methods check NetworkUtils first and show an error toast
 * instead of posting when offline. A cookie string saved with AppPreferences.setCookieTag links
 * the calls: storeHeaders and AccountResponseHandler save it, and canUseInvitedCode, bindDevice
 * and uploadAvatar add it back to HttpUtil before they post.
 */
package com.calsazo.education.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.DeviceInfo;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.network.HttpUtil;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.XXBHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.http.Header;

/**
 * 
 * Handle user api, include authority checking and personal information managing
 * api
 */
public final class AccountApi extends BaseApiClient {

	/**
	 * Static, so one value is shared by every AccountApi instance; it is read through
	 * getRequestCount.
	 */
	static int requestCount = 0;

	/**
	 * Extract the verify code token from the set-cookie headers
	 *
	 * @param headers
	 *            response headers
	 * @return token value, or an empty string if none is found
	 */
	static String getVerifyCodeToken(Header[] headers) {
		// Headers are scanned in order and the first cookie part that matches is returned, so any
		// later set-cookie headers are ignored.
		for (int i = 0; i < headers.length; i++) {
			String name = headers[i].getName();
			if (!TextUtils.isEmpty(name) && name.equalsIgnoreCase("set-cookie")) {
				// A value such as "verify_code_token=abc; Path=/" splits into the name=value pair
				// and its attributes, and only the pair can pass the checks below.
				String[] strs = headers[i].getValue().split(";");
				for (int j = 0; j < strs.length; j++) {
					String str = strs[j];
					// skip the "verify_code_token=" prefix
					if (!TextUtils.isEmpty(str) && str.contains("verify_code_token") && str.length() > 18) {
						// 18 is the length of "verify_code_token=", so "verify_code_token=abc"
						// yields "abc". The check for more than 18 characters stops substring from
						// throwing on the bare 17-character name and from returning "" for the
						// bare prefix.
						return str.substring(18);
					}
				}
			}
		}
		// An empty result means no header carried the token.
		return "";
	}

	/**
	 * Save the session cookie (calsazo_club) from the set-cookie headers to both http clients
	 *
	 * @param headers
	 *            response headers
	 */
	static void storeHeaders(AccountApi api, Header[] headers) {
		// This is the same cookie scan AccountResponseHandler.onSuccess runs, except that here the
		// header name is matched without regard to case.
		for (int i = 0; i < headers.length; i++) {
			if ("set-cookie".equalsIgnoreCase(headers[i].getName())) {
				String[] strs = headers[i].getValue().split(";");
				for (int j = 0; j < strs.length; j++) {
					// With a null context nothing is stored, neither in HttpUtil nor in
					// preferences.
					if (strs[j].contains("calsazo_club") && api.context != null) {
						// The part is added with both flag values, so requests on either HttpUtil
						// client carry it, and it is persisted for the methods that add it back
						// later.
						HttpUtil.addCookie(false, strs[j]);
						HttpUtil.addCookie(true, strs[j]);
						AppPreferences.setCookieTag(api.context, strs[j]);
						// Only the first matching part of each header is kept.
						break;
					}
				}
			}
		}
	}

	public static int getRequestCount() {
		return requestCount;
	}

	public AccountApi(final Context context) {
		super(context);
	}



	/**
	 * Parse json to object using gson
	 *
	 * @param json
	 *            json string
	 * @param clazz
	 *            type of target object
	 * @return target object
	 */
	static <T> T parseJson(String json, Class<T> clazz) {
		T t = null;
		// Any parse failure is caught and printed, and null is returned, so a caller gets null for
		// malformed JSON as well as for a null input.
		try {
			t = new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * The password is salted and encrypted before it is sent. The dialog shown here is handed to
	 * AccountResponseHandler so it can be dismissed when the reply comes, and it is dismissed at
	 * once when offline.
	 */
	public final void login(final String username, final String password, final String saltCode) {

		// show animated loading dialog
		final AnimatedLoadingDialog pDlg = new AnimatedLoadingDialog(context);
		pDlg.show();
		RequestParams params = new RequestParams();
		// Create response handler
		final AccountResponseHandler handler = new AccountResponseHandler(this, pDlg);
		// extend response handle
		XXBHttpResponseHandler httpResponseHandler = new XXBHttpResponseHandler(this.context,handler);
		String pwd = CommonUtils.encryptPassword(password, saltCode);
		// When encryptPassword returns null, no request is sent.
		if (pwd != null) {
			params.put("mobile", username);
			params.put("password", pwd);
			if (NetworkUtils.isNetworkConnected(context)) {
				HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/login_v2_0", params, httpResponseHandler);
			} else {
				// dismiss loading dialog safely
				AnimatedLoadingDialog.dismissSafely(pDlg);
				showErrorToast();
			}
		}
	}

	/**
	 * LogoutHandler receives the dialog, so that handler, rather than this method, closes it after
	 * an online post.
	 */
	public final void logout(final String userToken) {
		final AnimatedLoadingDialog pDlg = new AnimatedLoadingDialog(context, "请稍候...");
		pDlg.show();
		RequestParams params = new RequestParams();
		final LogoutHandler handler = new LogoutHandler(this, pDlg);
		XXBHttpResponseHandler httpResponseHandler = new XXBHttpResponseHandler(this.context ,handler);
		params.put("token", userToken);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/logout", params, httpResponseHandler);
		} else {
			showErrorToast();
			AnimatedLoadingDialog.dismissSafely(pDlg);
		}
	}

	/**
	 * Unlike most requests here, this one is fetched with HttpUtil.get, with no connectivity check
	 * and no loading dialog.
	 */
	public final void getVerifyCodeImage() {
		VerifyCodeImageHandler handler = new VerifyCodeImageHandler(this);
		HttpUtil.get("http://teacher.study-app.example/smssec/verifyCodeService/genVerifyCodeImage", handler);
	}

	/**
	 * The typed code is sent together with cipherCode, ignoreCase true and an expireTime of
	 * "60000" sent as a string. The handler goes straight to HttpUtil, without the
	 * XXBHttpResponseHandler wrapper.
	 */
	public final void verifyImageCode(final String cipherCode, final String code, int buz_type, String mobileNumber) {
		RequestParams params = new RequestParams();
		params.put("cipherCode", cipherCode);
		params.put("code", code);
		params.put("ignoreCase", true);
		params.put("expireTime", "60000");
		params.put("buz_type", buz_type);
		params.put("mobile_number", mobileNumber);
		VerifyCodeCheckHandler handler = new VerifyCodeCheckHandler(this);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/verifycode_image", params, handler);
		} else {
			showErrorToast();
		}
	}

	/**
	 * When offline, this method returns silently, with no toast.
	 */
	public final void getPersonalInfo() {
		RequestParams params = new RequestParams();
		UserInfoHandler handler = new UserInfoHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		params.put("version", "v2.0.0");
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/getPerInfo", params, xxbResponse);
		}
	}

	public final void checkInvitedCode(final String invitedCode) {
		RequestParams params = new RequestParams();
		InviteHandler handler = new InviteHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		params.put("code", invitedCode);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/invited_code", params, xxbResponse);
		} else {
			showErrorToast();
		}
	}

	/**
	 * The stored cookie string is added back to the first HttpUtil client before the empty-params
	 * post, and there is no connectivity check.
	 */
	public final void canUseInvitedCode() {
		CodeUseHandler handler = new CodeUseHandler(this);
		String cookieTag = AppPreferences.getCookieTag(context);
		RequestParams params = new RequestParams();
		HttpUtil.addCookie(false, cookieTag);
		HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/canUseInvitedcode", params, handler);
	}

	/**
	 * When offline, the listener also gets onFailure(null) besides the toast, so a caller waiting
	 * for the status still gets an answer.
	 */
	public final void isLogin() {
		LoginStatusHandler handler = new LoginStatusHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		RequestParams params = new RequestParams();
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/islogin", params, xxbResponse);
		} else {
			showErrorToast();
			listener.onFailure(null);
		}
	}

	public final void getUserByMobile(final String mobile) {
		RequestParams params = new RequestParams();
		JsonResponseHandler handler = new JsonResponseHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		params.put("mobile", mobile);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/getUserByMobile_v2_0", params, xxbResponse);
		} else {
			showErrorToast();
		}
	}

	/**
	 * Sends mobile, type and the fixed version "v2.0.0"; JsonResponseHandler gets the reply.
	 */
	public final void getSaltCode(String mobile, String type) {
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("type", type);
		params.put("version", "v2.0.0");

		JsonResponseHandler handler = new JsonResponseHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/getSaltcodeByMobile", params, xxbResponse);
		} else {
			showErrorToast();
		}
	}

	public final void bindDevice(String deviceInfo) {
		// A null or empty device string is only logged, and nothing is posted.
		if (TextUtils.isEmpty(deviceInfo)) {
			Log.d("empty", String.valueOf(deviceInfo));
			return;
		}
		RequestParams param = new RequestParams();
		// The two branches differ only in isnew, which is "1" when AppPreferences.isNew2 is true
		// and "0" otherwise; dev_id is the same in both.
		boolean has = AppPreferences.isNew2(context);
		if (has) {
			param.put("dev_id", deviceInfo);
			param.put("isnew", "1");
		} else { // 非第一次使用client
			param.put("dev_id", deviceInfo);
			param.put("isnew", "0");
		}

		// The saved cookie is added back to the first client before posting, and this method makes
		// no connectivity check.
		String cookieTag = AppPreferences.getCookieTag(context);
		DeviceBindHandler handler = new DeviceBindHandler(this);
		HttpUtil.addCookie(false, cookieTag);
		HttpUtil.post(context, false, "http://webapi.study-app.example/api/device/bind", param, handler);
	}

	/**
	 * 设备绑定
	 */
	public final void bindCurrentDevice(Context context) {
		// A second AccountApi is built on the passed context, not this instance's, and both the
		// runnable and bindDevice go through it.
		AccountApi api = new AccountApi(context);
		String deviceIdJson = AppPreferences.getDeviceIdJson(context);
		// 密文传递设备ID串
		final String deviceInfo = DeviceInfo.encryptContent(deviceIdJson);
		// 同步绑定设备
		api.runOnUi(new BindDeviceRunnable(this, context, deviceInfo));

		api.bindDevice(deviceInfo);
	} 


	/**
	 * This follows the same shape as login but adds verify_code and new_user "1".
	 * AccountResponseHandler dismisses the dialog and passes on the reply.
	 */
	public final void register(String mobile, String password, String validateCode, String saltCode) {
		AnimatedLoadingDialog pDlg = new AnimatedLoadingDialog(context, "请稍候...");
		pDlg.show();
		RequestParams param = new RequestParams();
		String pwd = CommonUtils.encryptPassword(password, saltCode);
		param.put("mobile", mobile);
		param.put("password", pwd);
		param.put("verify_code", validateCode);
		param.put("new_user", "1");
		AccountResponseHandler handler = new AccountResponseHandler(this, pDlg);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/register_v2_0", param, xxbResponse);
		} else {
			showErrorToast();
			AnimatedLoadingDialog.dismissSafely(pDlg);
		}
	}

	public final void resetPassword(String mobile, String password, String validateCode, String saltCode) {
		AnimatedLoadingDialog pDlg = new AnimatedLoadingDialog(context, "请稍候...");
		pDlg.show();
		RequestParams param = new RequestParams();
		String pwd = CommonUtils.encryptPassword(password, saltCode);
		param.put("mobile", mobile);
		param.put("password", pwd);
		param.put("verify_code", validateCode);
		// buz_type "3" takes the place of register's new_user flag. The flow is otherwise the same
		// as register.
		param.put("buz_type", "3");

		AccountResponseHandler handler = new AccountResponseHandler(this, pDlg);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/setpassword_v2.0", param, xxbResponse);
		} else {
			showErrorToast();
			AnimatedLoadingDialog.dismissSafely(pDlg);
		}
	}

	/**
	 * Both passwords are encrypted with the same saltCode. oldPassword and password are sent
	 * lowercased while confirmPassword carries the new value unchanged. The annotation covers
	 * toLowerCase being called without a Locale.
	 */
	@SuppressLint("DefaultLocale")
	public final void updatePassword(String oldPassword, String newPassword, String saltCode) {
		RequestParams params = new RequestParams();
		JsonResponseHandler handler = new JsonResponseHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		String originPassword = CommonUtils.encryptPassword(oldPassword, saltCode);
		String newPwd = CommonUtils.encryptPassword(newPassword, saltCode);
		// When either encryption returns null, nothing is sent and no toast is shown.
		if (originPassword != null && newPwd != null) {
			params.put("oldPassword", originPassword.toLowerCase());
			params.put("password", newPwd.toLowerCase());
			params.put("confirmPassword", newPwd);

			if (NetworkUtils.isNetworkConnected(context)) {
				HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/updatepassword_v2_0", params, xxbResponse);
			} else {
				showErrorToast();
			}
		}
	}

	public final void submitQuestion(String content, String contactInfo) {
		RequestParams params = new RequestParams();
		JsonResponseHandler handler = new JsonResponseHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		// dev_id here is the stored device-ID JSON as read, whereas bindCurrentDevice sends it
		// encrypted.
		params.put("dev_id", AppPreferences.getDeviceIdJson(context));
		params.put("content", content);
		params.put("contact", contactInfo);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/account/question_v2", params, xxbResponse);
		} else {
			showErrorToast();
		}
	}

	/**
	 * ui runs on the main thread only when context is an Activity; for any other context it is
	 * dropped without running.
	 */
	protected final void runOnUi(Runnable ui) {
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(ui);
		}
	}

	/** Stores the uploaded avatar's address in the profile; the listener gets the reply JSON. */
	public final void updateProfileImage(String imageUrl) {
		RequestParams params = new RequestParams();
		params.put("profile_image_url", imageUrl);
		updatePersonalInfo(params);
	}

	/**
	 * Sends whatever fields param holds, for example the single profile_image_url from
	 * updateProfileImage. The params are logged at error level before the post.
	 */
	public final void updatePersonalInfo(RequestParams param) {
		JsonResponseHandler handler = new JsonResponseHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		if (NetworkUtils.isNetworkConnected(context)) {
			Logger.logError("params", param.toString());
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/updatePerInfo_v2_0", param, xxbResponse);
		} else {
			showErrorToast();
		}
	}


	public final void updateLocation() {
		RequestParams params = new RequestParams();
		NoopResponseHandler handler = new NoopResponseHandler(this);

		// Coordinates default to "0" when there is no application instance or no last location;
		// otherwise each double is turned into text, so 31.2 becomes "31.2".
		String latitude="",longitude="";
        // 获取最近一次定位信息
		EDUApplication myApp = EDUApplication.getInstance();
		AMapLocation aMapLocation =EDUApplication.getInstance().getLocation();
		if (myApp != null && aMapLocation != null) {
            latitude=aMapLocation.getLatitude()+"";
			longitude=aMapLocation.getLongitude()+"";
		}

		// Only the no-location case can reach these checks, because a double joined to "" is never
		// empty.
		if(TextUtils.isEmpty(latitude)){
            latitude = "0";
		}
		if(TextUtils.isEmpty(longitude)){
			longitude = "0";
		}
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
        params.put("latitude",latitude);   //纬度
        params.put("longitude", longitude);  //经度
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/user/coordinatesUpdate", params, xxbResponse);
		}else {
			showErrorToast();
		}
	}

	public final void getPushServer() {
		RequestParams params = new RequestParams();
		AuthStatusHandler handler = new AuthStatusHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		// The reply goes to AuthStatusHandler; when offline there is only a toast.
		if (NetworkUtils.isNetworkConnected(context)){
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/push/server", params, xxbResponse);
		}else {
			showErrorToast();
		}
	}

	/**
	 * This post skips the connectivity check and the wrapper, so ReportListHandler gets the reply
	 * directly.
	 */
	public final void getReportList(String type) {
		ReportListHandler handler = new ReportListHandler(this);
		RequestParams params = new RequestParams();
		params.put("topictype", type);
		HttpUtil.post(context, false, "http://webapi.study-app.example/api/report/list", params, handler);
	}

	public final void setUserSysConfig(String type, String value) {
		StatusOnlyHandler handler = new StatusOnlyHandler(this);
		RequestParams params = new RequestParams();
		params.put("sys_config_type", type);
		params.put("sys_config_value", value);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		// The post goes through a new AsyncHttpClient on ports 80 and 443, with its first flag
		// false, instead of HttpUtil's clients, and with no connectivity check.
		new AsyncHttpClient(false, 80, 443)
				.post(context, "http://webapi.study-app.example/api/user/userSysConfig", params, xxbResponse, true);
	}

	public final void reportTopic(String id, int reportType, String topicType) {
		RequestParams params = new RequestParams();
		ReportListResultHandler handler = new ReportListResultHandler(this);
		XXBHttpResponseHandler xxbResponse = new XXBHttpResponseHandler(context, handler);
		params.put("topictype", topicType);
		params.put("topicid", id);
		// reporttype is sent as an int; topicid and topictype are sent as given.
		params.put("reporttype", reportType);
		if (NetworkUtils.isNetworkConnected(context)) {
			HttpUtil.post(context, false, "http://webapi.study-app.example/api/topic/report", params, xxbResponse);
		} else {
			showErrorToast();
		}
	}

	/**
	 * 图片上传
	 */
	public final void uploadAvatar(Bitmap bitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The bitmap is compressed to JPEG at quality 100 in memory, then wrapped as a stream for
		// the userfile field. A null bitmap throws here, before the try.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		ByteArrayInputStream isBm = new ByteArrayInputStream(bos.toByteArray());
		RequestParams params = new RequestParams();
		StringResultHandler handler = new StringResultHandler(this);
		// Any exception while building the params or posting is only logged at debug level.
		try {

			params.put("userfile", isBm);
			params.put("token", AppPreferences.getHttpToken(context));
			params.put("buz", 1);

			// The upload carries both the saved HTTP token as a field and the saved cookie on the
			// first client.
			HttpUtil.addCookie(false, AppPreferences.getCookieTag(context));

			if(NetworkUtils.isNetworkConnected(context)) {
				HttpUtil.post(context, false, "http://webapi.study-app.example/api/file/uploadupy_v2", params, handler);
			}else {
				// When offline, this path uses its own toast text in place of showErrorToast, and
				// shows it only when context is not null.
				if (context != null){
					UiUtils.showToast(context, "没有网络了，检查一下吧！");
				}
			}
		} catch (Exception e) {
			Logger.logDebug("AuthAPI", String.valueOf(e));
		}
	}
}
