/*
 * Camera screen fragment that places the superclass preview inside a layout of controls and drives
 * focusing, the shutter flash, the flash toggle and picture capture. onCreateView inserts the
 * preview, wires the click and touch listeners, and posts delayed messages to FocusHandler that
 * show and then hide a tip image. Taps and shutter presses go through focusAt, which switches the
 * camera to a single auto or fixed focus and starts an indicator animation. The fields focusState,
 * focusReady and takingPicture decide whether a shutter press shoots, refocuses or waits, and the
 * helper listener classes read and write these package-private fields directly.
 */
package com.evmera.education;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.resources.DrawableRes;
import com.camera.resources.IdRes;
import com.camera.resources.LayoutRes;
import com.evmera.education.util.CameraActionListener;
import com.evmera.education.camera.DebugLog;
import com.evmera.education.camera.CameraConfigBuilder;
import com.evmera.education.camera.CameraFragment;
import com.evmera.education.camera.CameraSettings;
import com.evmera.education.camera.CameraUtils;
import com.evmera.education.camera.CameraView;

/**
 * 对照相视图的优化
 */
public class DemoCameraFragment extends CameraFragment implements
		View.OnClickListener {

	// 快门
	View shutterView;

	ImageView takePhotoButton;

	ImageView openAlbumButton;
	ImageView cancelButton;
	private RelativeLayout leftLayout;
	/**
	 * 一些图片
	 */

	private ImageView guiderView;
	RelativeLayout finishLayout;
	// 打开相册 动画
	TextView openAlbumAnimText;
	// 提示的图片
	ImageView tipView;
	// 对焦动画
	FrameLayout autoFocusLayout;
	// 对焦的图片
	ImageView focusIndicator;

	// 防止重复点击
	private static long lastClickTime = 0;

	/**
	 * Kept so cancelAnimations can stop the flash; each shutter press replaces it with a new set.
	 */
	private AnimatorSet shutterAnimatorSet;

	/**
	 * The latest focus indicator animation, replaced on each showFocusAnimation call.
	 */
	private AnimatorSet focusAnimatorSet;

	// 正在拍照的标志
	private boolean takingPicture = false;

	// 闪光灯相关
	private ImageView flashToggleButton;
	/**
	 * After a toggle it is only ever 0 or 1: 0 shows the flash-off icon and 1 the flash-on icon,
	 * and the value goes to CameraView.setFlashMode.
	 */
	int flashMode = 0;

	// 照相视图
	CameraView cameraView;
	/**
	 * Must be set before the controls are clicked, because onClick and takeSimplePicture call it
	 * without a null check.
	 */
	CameraActionListener listener;

	private DemoCameraListener cameraCallback;

	/**
	 * Handles delayed UI steps by message code; see FocusHandler.
	 */
	Handler handler = new FocusHandler(this);

	/**
	 * Stores the front-camera preference in the arguments bundle under the given key.
	 */
	public static DemoCameraFragment newInstance(boolean useFFCIfAvailable) {
		DemoCameraFragment f = new DemoCameraFragment();
		Bundle args = new Bundle();
		args.putBoolean("com.commonsware.cwac.camera.demo.USE_FFC",
				useFFCIfAvailable);
		f.setArguments(args);
		return f;
	}

	// 对页面的状态特殊的监听
	public void onHiddenChanged(boolean hidden) {
		// Hiding and showing through fragment transactions is reported like pause and resume.
		// Showing the page again re-enables the controls that a capture disabled.
		super.onHiddenChanged(hidden);
		if (listener != null) {
			if (!hidden)
				listener.onPageShown("CameraFragment");
			else
				listener.onPageHidden("CameraFragment");
		}
		if (!hidden) {
			setControlsClickable(true);

		}
	}

	/**
	 * Static, so every instance shares it. onPause clears it, and while it is null applyFocusMode
	 * returns without changing focus.
	 */
	static Camera.Parameters cameraParameters;

	/**
	 * Counted once, when the fragment object is constructed.
	 */
	public boolean hasCamera = (Camera.getNumberOfCameras() > 0); // 检测是否有摄像头

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here because the listener takes the activity, which the field initializers cannot
		// reach.
		cameraCallback = new DemoCameraListener(this, getActivity());
		CameraConfigBuilder builder = new CameraConfigBuilder(cameraCallback);
		setHost(builder.useDefaults().build());

	}

	public final void setListener(CameraActionListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The superclass creates the preview view, which is moved into the controls layout instead
		// of being returned directly.
		cameraView = (CameraView) super.onCreateView(inflater, container,
				savedInstanceState);
		View cameraControls = inflater.inflate(LayoutRes.take_pic, container,
				false);
		cameraControls.findViewById(IdRes.camera_right).setOnClickListener(this);
		// 初始化拍照相关组件
		takePhotoButton = (ImageView) cameraControls
				.findViewById(IdRes.take_photo_iv);
		shutterView = cameraControls.findViewById(IdRes.vShutter);

		guiderView = (ImageView) cameraControls.findViewById(IdRes.guideriv);
		finishLayout = (RelativeLayout) cameraControls
				.findViewById(IdRes.rl_take_finish);

		guiderView.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
		openAlbumAnimText = (TextView) cameraControls
				.findViewById(IdRes.open_album_iv_donghua);
		leftLayout = (RelativeLayout) cameraControls
				.findViewById(IdRes.camera_left);
		// 初始化提示图片
		tipView = (ImageView) cameraControls.findViewById(IdRes.tishiiv);

		// 跳转相册相关
		openAlbumButton = (ImageView) cameraControls
				.findViewById(IdRes.open_album_iv);
		openAlbumButton.setOnClickListener(this);

		// 闪光灯相关
		flashToggleButton = (ImageView) cameraControls
				.findViewById(IdRes.flash_toggle_iv);
		flashToggleButton.setOnClickListener(this);

		// 跳出照相取消
		cancelButton = (ImageView) cameraControls
				.findViewById(IdRes.take_pic_cancel);
		// 对焦
		autoFocusLayout = (FrameLayout) cameraControls
				.findViewById(IdRes.auto_focus_al);
		cancelButton.setOnClickListener(this);
		ViewGroup previewHolder = (ViewGroup) cameraControls
				.findViewById(IdRes.camera);
		previewHolder.addView(cameraView);

		// touch focus on camera preview
		cameraView.setOnTouchListener(new FocusTouchListener(this));

		// Message 1 starts the tip animation after 1.5 s, and message 2 hides the tip after 2.5 s.
		Message message = new Message();
		message.what = 1;
		handler.sendMessageDelayed(message, 1500);

		Message message2 = new Message();
		message2.what = 2;
		handler.sendMessageDelayed(message2, 2500);
		return cameraControls;
	}

	/**
	 * Values of focusState; onClick takes a picture only in STATE_FOCUS_SUCCESS.
	 */
	static int STATE_FOCUSING = 0;
	static int STATE_FOCUS_SUCCESS = 1;
	static int STATE_FOCUS_FAILED = 2;
	/**
	 * Origin of a focus request. AUTO is skipped while hasAutoFocusCallback is set, and for AUTO
	 * and SHUTTER the end of the animation calls cameraView.onFocusFinished.
	 */
	public static int FOCUS_FROM_AUTO = 0;
	public static int FOCUS_FROM_TOUCH = 1;
	public static int FOCUS_FROM_SHUTTER = 2;
	String cameraTag;
	/**
	 * Returns the size chosen by the last takeSimplePicture call, or null before the first
	 * capture.
	 */
	@SuppressWarnings("deprecation")
	public final Camera.Size getPictureSize() {
		return pictureSize;
	}

	boolean hasAutoFocusCallback;
	String pendingFocusMode = null;

	/**
	 * The fade-in of the flash accelerates and the fade-out decelerates.
	 */
	private static final Interpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
	@SuppressWarnings("deprecation")
	private static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
	@SuppressWarnings("deprecation")
	Camera.Size pictureSize = null;

	/**
	 * takingPicture stays true until resetFocusState clears it, and while it is true onClick
	 * ignores shutter presses.
	 */
	final void takeSimplePicture() {
		DebugLog.debug("takeSimplePicture_demo", "takeSimplePicture_demo");
		listener.onTakePicture();
		takingPicture = true;

		// The display width and height come from the deprecated Display getters and size both
		// findPictureSize and takePicture.
		@SuppressWarnings("deprecation")
		int previewWidth = ((WindowManager) (getActivity()
				.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay()
				.getWidth();
		@SuppressWarnings("deprecation")
		int previewheight = ((WindowManager) (getActivity()
				.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay()
				.getHeight();
		CameraSettings settings = new CameraSettings(getCameraHost());
		int facing = CameraUtils.getFacing();
		// A facing of -1 leaves the facing in the settings unchanged.
		if (facing != -1)
			settings.setFacing(facing);
		pictureSize = findPictureSize(previewWidth, previewheight);
		if (pictureSize == null)
			getActivity().finish();
		takePicture(settings, previewWidth, previewheight);
	}

	/**
	 * Converts a fixed 70 dp to pixels with rounding: at density 1.5 this gives 70 * 1.5 + 0.5 =
	 * 105.5, which is cast to 105.
	 */
	private static int dipToPixels(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (70 * scale + 0.5f);
	}



	String focusMode = null;
	private Boolean cameraReady = false;
	/**
	 * Must be true for a shutter press to do anything beyond the flash animation.
	 */
	@SuppressWarnings("deprecation")
	boolean focusReady = false;
	int focusRetryCount = 0;
	/**
	 * Starts at success, so the first press can shoot as soon as focusReady is set.
	 */
	int focusState = STATE_FOCUS_SUCCESS;
	boolean pendingFocusRequest = false;// 当对焦时按下拍照时标志位

	/**
	 * Read by FocusTouchListener; when it is false, taps on the preview do not focus.
	 */
	boolean touchFocusEnabled = true;

	/**
	 * Returns to the ready-to-shoot state but leaves takingPicture as it is, unlike
	 * resetFocusState.
	 */
	public void initState() {
		DebugLog.debug("initeState", "do");
		focusState = STATE_FOCUS_SUCCESS;
		pendingFocusRequest = false;
	}

	/**
	 * Marks STATE_FOCUSING, switches to a single auto or fixed focus, then shows the indicator at
	 * (x, y). The state leaves STATE_FOCUSING only through initState, resetFocusState or a direct
	 * write to focusState.
	 */
	public final void focusAt(int x, int y, int type) {
		if (focusState != STATE_FOCUSING) {// 不在对焦中时才开始新的对焦

			focusState = STATE_FOCUSING;
			applyFocusMode(0);

			showFocusAnimation(x, y, type);

		}
	}

	/**
	 * Mode 0 sets up a one-shot touch focus from auto or fixed, and does nothing if neither is
	 * found. Any other value goes back to continuous focus, trying continuous picture, continuous
	 * video, auto and fixed.
	 */
	private void applyFocusMode(int mode) {
		if (cameraParameters == null) {
			return;
		}
		if (mode == 0) {
			focusMode = CameraUtils.findSupportedMode(cameraParameters, Camera.Parameters.FOCUS_MODE_AUTO,
					Camera.Parameters.FOCUS_MODE_FIXED);
			if (focusMode != null) {
				cameraParameters.setFocusMode(focusMode);
				cameraView.setCameraParameters(cameraParameters);
				cameraView.prepareTouchFocus();
				autoFocus();
			}

		} else {
			cameraView.stopTouchFocus();
			focusMode = CameraUtils.findSupportedMode(cameraParameters,
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
					Camera.Parameters.FOCUS_MODE_AUTO, Camera.Parameters.FOCUS_MODE_FIXED);
			cameraParameters.setFocusMode(focusMode);
			cameraView.startContinuousFocus();
			cameraView.setCameraParameters(cameraParameters);
		}

	}

	/**
	 * After 250 ms, FocusHandler calls focusAt(0, 0, FOCUS_FROM_TOUCH), which centres the
	 * indicator.
	 */
	public final void scheduleAutoFocus() {
		Message message = new Message();
		message.what = 5;
		handler.sendMessageDelayed(message, 250);
	}

	/**
	 * Returns the boxed inverse of hasAutoFocusCallback.
	 */
	public final Boolean isNotFocusMoving() {
		return !hasAutoFocusCallback;
	}

	/**
	 * After 250 ms, FocusHandler calls takeSimplePicture.
	 */
	public final void scheduleTakePicture() {
		Message message = new Message();
		message.what = 6;
		handler.sendMessageDelayed(message, 250);
	}

	public void onClick(View v) {
		DebugLog.debug("onClick", "onClick");
		int id = v.getId();
		if (id == IdRes.take_photo_iv) {
			DebugLog.debug("animateShutter", "do");
			// 快门动画
			shutterView.setVisibility(View.VISIBLE);
			// The overlay fades from 0 to 1 and back over 160 ms in total, and
			// ShutterAnimatorListener hides it once the set ends.
			shutterView.setAlpha(0f);

			ObjectAnimator alphaInAnim = ObjectAnimator.ofFloat(shutterView,
					"alpha", 0f, 1f);
			alphaInAnim.setDuration(80);
			alphaInAnim.setInterpolator(ACCELERATE_INTERPOLATOR);

			ObjectAnimator alphaOutAnim = ObjectAnimator.ofFloat(shutterView,
					"alpha", 1f, 0f);
			alphaOutAnim.setDuration(80);
			alphaOutAnim.setInterpolator(DECELERATE_INTERPOLATOR);

			shutterAnimatorSet = new AnimatorSet();
			shutterAnimatorSet.playSequentially(alphaInAnim, alphaOutAnim);
			shutterAnimatorSet.addListener(new ShutterAnimatorListener(this));
			shutterAnimatorSet.start();

			// 拍照
			long thisClickTime = System.currentTimeMillis();
			// lastClickTime is static. A press within 1500 ms of the last accepted press neither
			// shoots nor moves lastClickTime. If the last accepted press was at 10000 ms, a press
			// at 11000 is ignored and one at 11600 is accepted. The flash above plays in both
			// cases.
			boolean isQuick = 0 < (thisClickTime - lastClickTime)
					&& (thisClickTime - lastClickTime) < 1500;
			if (!isQuick) {
				lastClickTime = thisClickTime;
			}

			if (!isQuick && focusReady) {
				DebugLog.debug("onClick", "mFocusState" + focusState);
				if (!takingPicture) {
					DebugLog.debug("检测状态", "doing");
					if (focusState == STATE_FOCUS_SUCCESS) {// 聚焦成功，拍照
						DebugLog.debug("STATE_FOCUSE_SUC", "STATE_FOCUSE_SUC");
						// Disabling the controls also cancels running animations; onResume and
						// onHiddenChanged enable them again.
						setControlsClickable(false);
						takeSimplePicture();
					} else if (focusState == STATE_FOCUS_FAILED) {
						Toast.makeText(getActivity(), "对焦失败，请调整位置后重试",
								Toast.LENGTH_LONG).show();
						focusRetryCount = 0;
						// Retries with a centred focus, because x = y = 0 selects the centred
						// indicator.
						focusAt(0, 0, FOCUS_FROM_TOUCH);
					} else if (focusState == STATE_FOCUSING) {// 在聚焦过程中按下了拍照按钮
						pendingFocusRequest = true;
					}
				}
			}
		} else if (id == IdRes.open_album_iv) {
			if (getActivity() != null) {
				listener.onOpenAlbum();
			}
		} else if (id == IdRes.flash_toggle_iv) {
			// From 1, ++ gives 2, and 2 % 2 = 0.
			flashMode = ++flashMode % 2;// 自动切换下一模式
			int imageRes = DrawableRes.ic_flash_off;// 要显示的模式对应的图标
			if (flashMode == 0)
				imageRes = DrawableRes.ic_flash_off;
			else if (flashMode == 1)
				imageRes = DrawableRes.ic_flash_on;
			flashToggleButton.setImageResource(imageRes);
			if (cameraView != null)
				cameraView.setFlashMode(flashMode);

		} else if (id == IdRes.take_pic_cancel) {
			cancelAnimations();
			listener.onCancel();
		} else if (id == IdRes.guideriv) {
			listener.onGuide();
		}
	}

	/**
	 * Cleared by FocusAnimatorListener when the scale animation ends.
	 */
	Boolean focusAnimating = false;// 是否正在进行对焦动画、必须保证有单一性、对一次事件只响应一次

	/**
	 * Synchronized so that two callers cannot both pass the focusAnimating check. Each new
	 * indicator replaces any old one in autoFocusLayout.
	 */
	public final synchronized void showFocusAnimation(int x, int y, int type) {
		DebugLog.debug("doAnimation", type + "   FOCUS_FROM" + hasAutoFocusCallback
				+ "     haveOnAutoFocusMovingCallBack");
		if (type == FOCUS_FROM_AUTO && hasAutoFocusCallback) {
			return;
		}
		DebugLog.debug("isShowIng", focusAnimating+"");
		if (focusAnimating) {
			return;
		}
		focusAnimating = true;
		autoFocusLayout.removeAllViews();
		if(getActivity() == null){
		    return;
		}
		focusIndicator = new ImageView(getActivity());
		focusIndicator.setImageResource(DrawableRes.touch_focus_x);
		focusIndicator.setVisibility(View.VISIBLE);
		focusIndicator.clearAnimation();

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		if (x == 0 && y == 0) {// 点中了拍照按钮--focusIndicator位于绘图视图中键位置
			layoutParams.gravity = Gravity.CENTER;
		} else {// 点中了触摸，则对焦位置为点中位置
			layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
			// The indicator's top-left corner is set 70 dp up and left of the tap. At density 2, a
			// tap at (400, 600) gives margins of (260, 460).
			layoutParams.leftMargin = x - dipToPixels(getActivity());
			layoutParams.topMargin = y - dipToPixels(getActivity());
		}
		autoFocusLayout.addView(focusIndicator);
		// These params are applied after addView and replace the default params it gave the child.
		focusIndicator.setLayoutParams(layoutParams);

		// Both axes animate from their current scale to 0.6 in 200 ms. Only the X animation
		// carries the end listener, so the end logic runs once.
		ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(focusIndicator,
				"scaleX", 0.6f);
		ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(focusIndicator,
				"scaleY", 0.6f);
		scaleAnimationX.setDuration(200);
		scaleAnimationY.setDuration(200);

		focusAnimatorSet = new AnimatorSet();
		focusAnimatorSet.play(scaleAnimationX).with(scaleAnimationY);
		scaleAnimationX.addListener(new FocusAnimatorListener(this,type));
		focusAnimatorSet.start();
	}

	private void setControlsClickable(boolean clickable) {
		takePhotoButton.setClickable(clickable);
		guiderView.setClickable(clickable);
		openAlbumButton.setClickable(clickable);
		cancelButton.setClickable(clickable);
		flashToggleButton.setClickable(clickable);
		cameraView.setClickable(clickable);
		// Prevent animation from going on.
		if (!clickable) {
			cancelAnimations();
		}
	}

	/**
	 * Listeners are removed first so that end(), which jumps each animation to its final values,
	 * fires no end callbacks.
	 */
	private void cancelAnimations() {
		if (shutterAnimatorSet != null) {
			shutterAnimatorSet.removeAllListeners();
			shutterAnimatorSet.end();
			shutterAnimatorSet.cancel();
		}
		if (focusAnimatorSet != null) {
			focusAnimatorSet.removeAllListeners();
			focusAnimatorSet.end();
			focusAnimatorSet.cancel();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing cameraParameters stops applyFocusMode from changing focus until the parameters
		// are set again.
		cancelAnimations();
		if (listener != null)
			listener.onPageHidden("CameraFragment");

		cameraParameters = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		setControlsClickable(true);
		if (listener != null)
			listener.onPageShown("CameraFragment");
		DebugLog.debug("democamera", "onresume");
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.debug("onStart", "onStart");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}



	/**
	 * Clears the capture-in-progress flag as well as the focus state, so the next shutter press
	 * can shoot.
	 */
	public final void resetFocusState() {
		takingPicture = false;
		focusState = STATE_FOCUS_SUCCESS;
		pendingFocusRequest = false;
	}



}
