/*
 * Small UI helpers for dp conversion, screen size, toasts, keyboard control, login navigation,
 * confirmation dialogs, scrolling and image display. Many of them hand the real work to listener
 * or Runnable classes in this package, which run later: when a dialog is confirmed, an API call
 * answers or a posted message is handled. Each login helper first sets the shared
 * AppConstants.isSyncing flag, then picks the password screen when a mobile number is stored.
 */
package com.calsazo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calsazo.education.LoginActivity_InputMobile;
import com.calsazo.education.LoginActivity_InputPwd;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.education.widget.ConfirmListener;

/**
 * 简单的ui操作封装，处理一些常用的控件操作以及和ui相关的逻辑
 */
public final class UiUtils {

	/**
	 * dp 转 px
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to nearest: 5 dp at density 1.75 is 8.75 px, which
		// becomes 9.25 and truncates to 9.
		return (int) (displayMetrics.density * dp + 0.5f);
	}

	/**
	 * get the screen width or height, use width as true and height as false
	 */
	public static int getScreenDimension(Context context, boolean isWidth) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int result;
		if (isWidth) {
			result = displayMetrics.widthPixels;
		} else {
			result = displayMetrics.heightPixels;
		}

		return result;
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String msg) {

		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}

		// A context that is not an Activity, such as the application context, gets no toast, since
		// the toast is posted with runOnUiThread.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.runOnUiThread(new ToastRunnable(activity, msg));
		}

	}

	/**
	 * 通知软键盘隐藏
	 */
	public static void hideKeyboard(Context context, View anchorView) {
		// Neither argument is checked; anchorView supplies the window token that picks the window
		// whose keyboard is hidden.
		InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
	}

	/**
	 * 通知软键盘显示
	 */
	public static void showKeyboard(Context context, EditText editview) {
		if (context == null || editview == null) {
			return;
		}

		editview.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editview, 0);
	}

	/**
	 * 跳转登录页面
	 */
	public static void gotoLogin(Context context) {

		// The flag is set even when context is not an Activity and nothing is started.
		AppConstants.isSyncing = true;

		if (context instanceof Activity) {

			Intent intent;
			String telNumber = AppPreferences.getUserMobile(context);
			// A stored mobile number sends the user to the password screen with the number as the
			// mobile extra; otherwise the number entry screen opens.
			if (!TextUtils.isEmpty(telNumber)) {
				intent = new Intent(context, LoginActivity_InputPwd.class);
				intent.putExtra("mobile", telNumber);
			} else {
				intent = new Intent(context, LoginActivity_InputMobile.class);
			}

			context.startActivity(intent);
		}
	}

	/**
	 * 跳转登录页面
	 * 
	 * @param requestCode
	 *            同startActviityForresult
	 */
	public static void gotoLoginForResult(Context context, int requestCode) {

		// Chooses the screen the same way gotoLogin does, but starts it for a result delivered to
		// the calling activity with requestCode.
		AppConstants.isSyncing = true;

		if (context instanceof Activity) {

			Intent intent;
			String telNumber = AppPreferences.getUserMobile(context);
			if (!TextUtils.isEmpty(telNumber)) {
				intent = new Intent(context, LoginActivity_InputPwd.class);
				intent.putExtra("mobile", telNumber);
			} else {
				intent = new Intent(context, LoginActivity_InputMobile.class);
			}
			((Activity) context).startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 跳转登录页面
	 * 
	 * @param requestCode
	 *            同startActviityForresult
	 */
	public static void gotoLoginSimpleForResult(Context context, boolean issimple, int requestCode) {

		AppConstants.isSyncing = true;

		if (context instanceof Activity) {

			Intent intent;
			String telNumber = AppPreferences.getUserMobile(context);
			if (!TextUtils.isEmpty(telNumber)) {
				intent = new Intent(context, LoginActivity_InputPwd.class);
				intent.putExtra("mobile", telNumber);
				intent.putExtra("issimple", issimple);
			} else {
				intent = new Intent(context, LoginActivity_InputMobile.class);
				intent.putExtra("issimple", issimple);
			}
			// A requestCode of -1 means a plain start with no result, and any other value starts
			// for a result. Both screens receive issimple.
			if (requestCode == -1) {
				context.startActivity(intent);
			} else {
				((Activity) context).startActivityForResult(intent, requestCode);
			}
		}
	}

	/**
	 * 拨打电话
	 */
	public static void dial(Context context, final String tel) {

		// Calls at once with ACTION_CALL and shows no dialog; confirmCall adds a confirmation
		// before firing the same intent.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
		context.startActivity(intent);
	}

	/**
	 * 提示登录，确认后跳转登录页面
	 */
	public static void showLoginDialog(final Context context) {
		ConfirmListener listener = new ConfirmListener() {
			@Override
			public void onConfirm() {
				gotoLogin(context);
			}

			@Override
			public void onCancel() {
			}
		};
		ConfirmDialog dialog = new ConfirmDialog(context, "取消", "登录", "<p>请先登录</p>", listener);
		dialog.show();
	}

	/**
	 * 系统导航栏高度(px)，landscape 为横屏时的高度；没有时为 0
	 */
	public static int getNavigationBarHeight(Activity activity, boolean landscape) {
		Resources resources = activity.getResources();
		// getIdentifier returns 0 when the android dimen does not exist, so devices without it get
		// 0 instead of a resource lookup error.
		int id = resources.getIdentifier(landscape ? "navigation_bar_height_landscape" : "navigation_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	/**
	 * 确认拨打电话
	 */
	public static void confirmCall(Context context, final String tel) {

		ConfirmListener listener = new CallConfirmListener(tel, context);

		String content = "<p>课程报名电话:</p>" + tel;
		ConfirmDialog dialog = new ConfirmDialog(context, "取消", "确定", content, listener);
		dialog.show();
	}

	/**
	 * 将scrollview滚动置顶
	 */
	public static void scrollToTop(ScrollView scrollView) {
		// Posting defers the scroll to the view's message queue, after any work already queued
		// there; unlike scrollListToTop, a null view is not checked.
		scrollView.post(new ScrollToTopRunnable(scrollView));
	}

	/**
	 * 将list滚动到顶部
	 */
	public static void scrollListToTop(PullToRefreshListView listview) {
		if (listview != null) {
			listview.post(new ScrollListRunnable(listview));
		}
	}

	/**
	 * url与imageview的tag不一致，重新加载图片
	 */
	public static void loadImage(String loadImgUrl, ImageView nakedView, DisplayImageOptions loaderOptions) {

		// ImageTagListener writes the tag only after a completed load, so a tag equal to the URL,
		// ignoring case, skips the reload.
		Object imageTag = nakedView.getTag();
		if (imageTag instanceof String && ((String) imageTag).equalsIgnoreCase(loadImgUrl)) {
			return;
		}

		displayImage(loadImgUrl, nakedView, loaderOptions);
	}

	private static void displayImage(String loadImgUrl, ImageView nakedView, DisplayImageOptions loaderOptions) {
		// A new ImageTagListener per call records the URL only on success, so after a failed load
		// the same URL is tried again.
		ImageLoader.getInstance().displayImage(loadImgUrl, nakedView, loaderOptions, new ImageTagListener());
	}

	/**
	 * 显示图片或gif
	 */
	public static void showImageOrGif(Activity activity, String url) {

		// The image URL is passed to fetchTopic, and ImageOpener treats its Boolean result as the
		// choice between the GIF viewer and the still-image viewer.
		TopicApi topicApi = new TopicApi(activity);
		ApiListener listener = new ImageOpener(activity, url);
		topicApi.setListener(listener);
		topicApi.fetchTopic(url);
	}

	/**
	 * 确认发出追问
	 */
	public static void confirmRequest(Context context, String topicUuid, String resourceUuid, ApiListener listener) {

		// Nothing is sent until the user confirms; RequestConfirmListener then submits the audio
		// request and forwards success to listener.
		ConfirmListener confirmListener = new RequestConfirmListener(context, topicUuid, resourceUuid, listener);
		ConfirmDialog dialog = new ConfirmDialog(context, "取消请求", "发送请求", "<p>希望购买此答案的音频，</p>名师讲解后请通知我。", confirmListener);
		dialog.show();
	}
}
