package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.activity.InteractionStudyDetailActivity;
import com.calsazo.education.activity.InteractionStudyListActivity;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.MessageApi;
import com.calsazo.education.api.TopicApi;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.event.ListPayload;
import com.calsazo.education.model.NewMsgStatusModel;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.util.AppConstants;
import com.calsazo.education.util.UpdateUtils;
import com.calsazo.education.xmpp.ConnectionState;
import com.calsazo.education.xmpp.PushService;
import com.calsazo.education.xmpp.TransportManager;
import com.calsazo.education.xmpp.XmppPreferences;
import com.calsazo.util.UiUtils;
import com.google.gson.Gson;

import java.util.Timer;

import de.greenrobot.event.EventBus;

/**
 * The home screen, the hub every other screen returns to: the question history (NewEducationFragment)
 * and the "me" tab with its new-message dot. Notifications and the camera shortcut start it with a
 * "type" extra, which it routes to the screen that type is about.
 */
public class HomeActivity extends FragmentActivity {

	/** Broadcast when a teacher's explanation arrived for a question (push type 30). */
	public static final String ACTION_REFRESH_AUDIO = "com.calsazo.education.ACTION_REFRESH_AUDIO";

	/** The Weibo app key and its sign-in redirect, placeholders like the app's other keys. */
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
	/**
	 * Copied once when the class loads; a later change to weiboAppKey does not reach weiboKey.
	 */
	public static String weiboKey = weiboAppKey;
	public static String weiboRedirectUrl = "http://www.download.example/html/download.html";

	/** The stored member level (vip_type) of who is logged in, read by the purchase dialogs. */
	public static String vipLevel;

	/** The application context, for work that outlives a screen (the contact sync). */
	public static Context appContext;

	/** False once a photo has been taken and sent, until the camera is opened again. */
	public static boolean captureActive;
	/** Whether the camera's pictures carry their rotation as an EXIF tag instead of turned pixels. */
	private static boolean exifRotation;

	/**
	 * Set in onCreate and cleared in onDestroy. The static methods do nothing while no home screen
	 * exists.
	 */
	private static HomeActivity instance;
	private TextView meTab;
	private NewEducationFragment educationFragment;
	/** Shown while the server has unread messages, or a message push came since Home last asked. */
	View newMsgDot;
	/**
	 * Set by a push in updatePushBadge, cleared as each loadNewMsgStatus request starts.
	 */
	boolean newMsgPinned;
	/** The account the push connection and the contact sync last followed ("" for nobody). */
	private String accountId;
	/** The logo's two animations, switched in turn by HomeSwitchTimerTask and HomeSwitchBackTimerTask. */
	AnimationDrawable forwardAnimation;
	AnimationDrawable backAnimation;
	private Timer switchTimer;
	private final HomeMessageHandler messageHandler = new HomeMessageHandler(this);

	public static HomeActivity getInstance() {
		return instance;
	}

	/** After a login: the home screen shows the new account, and the push connection follows it. */
	public static void refreshLoginState() {
		refreshUserState();
		if (instance != null) {
			// Recorded before the rebinding, so onResume finds the account unchanged and does not
			// repeat these steps.
			instance.accountId = instance.loggedInUserId();
			instance.switchBinding();
		}
	}

	/** After the profile or the password changed. */
	public static void refreshUserState() {
		if (instance != null) {
			instance.updateMeTab();
		}
	}

	public static void refreshViews() {
		refreshUserState();
	}

	/** After a logout from the personal settings. */
	public static void onLogout() {
		refreshLoginState();
	}

	/** After a logout from the settings screen. */
	public static void clearState() {
		refreshLoginState();
	}

	/** Reads how this device's camera stores a picture's rotation ("camera" preferences). */
	public static void initCameraState() {
		exifRotation = EDUApplication.getAppContext().getSharedPreferences("camera", Context.MODE_PRIVATE)
				.getBoolean("exif_rotation", true);
	}

	public static boolean isExifRotationNeeded() {
		return exifRotation;
	}

	/**
	 * Opens a question of the history with its answers; read 1 marks it read as it opens (ResultActivity's
	 * fromNotification), as a question opened from a notification is.
	 */
	public static void openProblem(Problem problem, Bundle extras, int read) {
		// Without a home screen there is no context to start from, and nothing opens.
		if (instance == null) {
			return;
		}
		Intent intent = new Intent(instance, ResultActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		intent.putExtra("problem", problem);
		intent.putExtra("fromNotification", read);
		instance.startActivity(intent);
	}

	/** Push type 1030: the circle screens reload their topics. */
	public static void updateTopicBadge(int type) {
		if (instance != null) {
			instance.runOnUiThread(new HomeEnterCircleRefreshRunnable(instance));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		appContext = getApplicationContext();
		setContentView(R.layout.activity_home);
		meTab = (TextView) findViewById(R.id.home_tab_me);
		newMsgDot = findViewById(R.id.home_new_msg_dot);
		meTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openMe();
			}
		});
		ImageView logo = (ImageView) findViewById(R.id.home_logo);
		forwardAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.home_switch_forward);
		backAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.home_switch_back);
		logo.setImageDrawable(forwardAnimation);
		educationFragment = new NewEducationFragment();
		// commitAllowingStateLoss does not throw when the state was already saved; the replace may
		// then be lost on restore.
		getSupportFragmentManager().beginTransaction().replace(R.id.home_content, educationFragment)
				.commitAllowingStateLoss();
		EventBus.getDefault().register(this);
		updateMeTab();
		// Recorded here so the first onResume sees the same account and does not redo the login
		// steps.
		accountId = loggedInUserId();
		startService(new Intent(this, PushService.class).setAction("com.calsazo.education.xmpp.START_SERVICE"));
		if (AppPreferences.isLoggedIn(this)) {
			AccountApi api = new AccountApi(this);
			api.setListener(new HomeLoginStateCallback(this));
			api.isLogin();
			messageHandler.sendEmptyMessage(4);
		}
		route(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent then returns this intent, not the one the screen was created with.
		setIntent(intent);
		route(intent);
	}

	/** Opens the screen a "type" extra asks for; the extras the notification carries go with it. */
	private void route(Intent intent) {
		Bundle extras = intent.getExtras();
		String type = extras == null ? null : extras.getString("type");
		if (TextUtils.isEmpty(type)) {
			return;
		}
		Intent next = null;
		if (type.equals("openCamera")) {
			captureActive = true;
			next = new Intent(this, CWACCameraActivity.class);
		} else if (type.equals("search_question") || type.equals("showNewAudio")) {
			// The question of the push, as the history keeps it; fromNotification marks it read.
			String imageId = extras.getString("image_id");
			Problem problem = new Problem();
			problem.imgUuid = imageId;
			problem.img_url = ProblemDao.getImageUrl(this, imageId);
			problem.status = ProblemDao.getStatus(this, imageId);
			problem.statusCode = ProblemDao.getStatusCode(this, imageId);
			next = new Intent(this, ResultActivity.class);
			next.putExtra("problem", problem);
			next.putExtra("fromNotification", 1);
			// search_question opens the result as showResult; showNewAudio goes on unchanged.
			next.putExtra("type", type.equals("search_question") ? "showResult" : type);
		} else if (type.equals("pushEnterReply")) {
			// One reply opens its topic; several open the notices of the message list.
			if (extras.getBoolean("isOneReply")) {
				next = new Intent(this, CircleDetailActivity.class).putExtra("topic_id", extras.getString("topicId"))
						.putExtra("fromNotification", true);
			} else {
				next = new Intent(this, MessageListActivity.class).putExtra("section", 3);
			}
		} else if (type.equals("hottopic")) {
			next = new Intent(this, CircleDetailActivity.class).putExtra("topic_id", extras.getString("topicId"))
					.putExtra("fromNotification", true);
		} else if (type.equals("openGG")) {
			next = new Intent(this, OpsActivity.class);
		} else if (type.equals("pushUpdate")) {
			// pushUpdate opens no screen; next stays null.
			UpdateUtils.applyUpdatePolicy(this, null);
		} else if (type.equals("competion")) {
			// The sections PushService clears these notifications for: 3010 asks, 3040 answers.
			int pushType = extras.getInt("pushType");
			// Worked: pushType 3040 opens section 2, 3010 section 1, any other section 0.
			int section = pushType == 3040 ? 2 : pushType == 3010 ? 1 : 0;
			next = new Intent(this, MessageListActivity.class).putExtra("section", section);
		} else if (type.equals("pushChat")) {
			Class<?> screen = "list".equals(extras.getString("chatType")) ? InteractionStudyListActivity.class
					: InteractionStudyDetailActivity.class;
			next = new Intent(this, screen).putExtras(extras);
		} else if (type.equals("pushSeminar")) {
			next = new Intent(this, JsBridgeActivity.class).putExtras(extras);
		}
		// Removed so the same Intent, which getIntent keeps returning, is not routed a second
		// time.
		intent.removeExtra("type");
		if (next != null) {
			startActivity(next);
		}
	}

	/** The "me" tab opens the personal settings once logged in, the login otherwise. */
	private void openMe() {
		if (AppPreferences.isLoggedIn(this)) {
			startActivity(new Intent(this, PersonalSettingActivity.class));
		} else {
			UiUtils.gotoLogin(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateMeTab();
		// An account that came without the login screen (a registration): what follows a login.
		if (!loggedInUserId().equals(accountId)) {
			refreshLoginState();
			if (AppPreferences.isLoggedIn(this)) {
				messageHandler.sendEmptyMessage(4);
			}
		}
		// A screen that saved the profile set isLoginPending and closed, which cancels its own
		// request for the saved profile: the stored user and this tab are brought up to date here.
		if (AppConstants.isLoginPending && AppPreferences.isLoggedIn(this)) {
			// Cleared before the request, so a later resume does not ask again.
			AppConstants.isLoginPending = false;
			AccountApi api = new AccountApi(this);
			api.setListener(new ApiListener() {
				public void onSuccess(Object data) {
					updateMeTab();
				}

				public void onFailure(Object error) {
				}
			});
			api.getPersonalInfo();
		}
		loadNewMsgStatus();
		// A cancelled Timer cannot take new tasks, so each resume makes a new one. It is a daemon
		// and does not keep the process alive.
		switchTimer = new Timer(true);
		// Forward runs at 0, 6 s and 12 s, back at 3 s, 9 s and 15 s, so each animation holds 3
		// seconds.
		switchTimer.schedule(new HomeSwitchTimerTask(this), 0, 6000);
		switchTimer.schedule(new HomeSwitchBackTimerTask(this), 3000, 6000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume always runs before onPause, so the timer exists here.
		switchTimer.cancel();
	}

	/** Asks the server for the unread count of all sections; HomeNewMsgCallback shows the dot. */
	private void loadNewMsgStatus() {
		// The server counts the messages of the pushes that came before this; a push during the
		// request keeps the dot.
		newMsgPinned = false;
		if (!AppPreferences.isLoggedIn(this)) {
			newMsgDot.setVisibility(View.INVISIBLE);
			return;
		}
		final HomeNewMsgCallback callback = new HomeNewMsgCallback(this);
		MessageApi api = new MessageApi(this);
		api.setListener(new ApiListener() {
			@Override
			public void onSuccess(Object result) {
				// The reply is read as NewMsgStatusModel before HomeNewMsgCallback gets it.
				callback.onSuccess(new Gson().fromJson(result.toString(), NewMsgStatusModel.class));
			}

			@Override
			public void onFailure(Object error) {
				callback.onFailure(error);
			}
		});
		api.loadUnreadCount(0);
	}

	/**
	 * A message push arrived (PushService's thread): the dot shows until the messages are read, and
	 * the screens that list what it is about reload.
	 */
	public void updatePushBadge(final int type) {
		// Views are touched only on the UI thread; the push arrives on PushService's thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				newMsgPinned = true;
				newMsgDot.setVisibility(View.VISIBLE);
				// Other push types only show the dot.
				if (type == 4020) {
					new HomeInteractionRefreshRunnable(HomeActivity.this).run();
				} else if (type == 1040 || type == 2040) {
					new HomeRefreshRunnable(HomeActivity.this).run();
				} else if (type == 1010 || type == 1020) {
					new HomeEnterCircleRefreshRunnable(HomeActivity.this).run();
				}
			}
		});
	}

	/**
	 * The network came back, or the account changed: the push connection follows the account now
	 * logged in (its JID is the user id), so it is made again when that changed or it is down (a logout
	 * keeps the JID).
	 */
	public void switchBinding() {
		XmppPreferences.getInstance(this);
		String userId = loggedInUserId();
		// The "@" keeps user 12 from matching a JID that starts 123@.
		if (!XmppPreferences.getJid().startsWith(userId + "@") || TransportManager.getStatus() == ConnectionState.Disconnected) {
			startService(new Intent(this, PushService.class).setAction("com.calsazo.education.xmpp.RESTART_SERVICE"));
		}
	}

	/** NewPostActivity's post: its photos are uploaded one by one, then the post is made. */
	public void onEventMainThread(ListPayload payload) {
		// position is the photo being uploaded and message gathers their addresses; both start
		// over for each post.
		payload.position = 0;
		payload.message = "";
		if (payload.items != null && payload.items.size() > 0) {
			// A post without photos is made at once.
			uploadImage(payload.items.size(), payload);
		} else {
			submitPost(this, payload);
		}
	}

	void uploadImage(int imageCount, ListPayload payload) {
		TopicApi api = new TopicApi(this);
		api.setListener(new HomeImageUploadCallback(this, payload, imageCount, this));
		api.uploadImage(payload.items.get(payload.position), null);
	}

	/** Makes the circle post: its text and the comma separated addresses of its uploaded photos. */
	void submitPost(Context context, ListPayload payload) {
		TopicApi api = new TopicApi(context);
		api.setListener(new HomePostCallback(this, context));
		api.createTopic(payload.title, "3", payload.message, "0");
	}

	/** A question's answers changed: the history list is loaded again (from its start when refreshing). */
	public void refresh(boolean isRefresh, String imageId, boolean loadMore) {
		// The history fragment may not exist yet; the reload is then skipped.
		if (educationFragment.historyFragment != null) {
			((AllHistoryFragment) educationFragment.historyFragment).loadHistory(isRefresh, null);
		}
	}

	/** The user id of who is logged in, "" for nobody. */
	private String loggedInUserId() {
		// An empty string, not null, so accountId and the JID prefix compare without null checks.
		return AppPreferences.isLoggedIn(this) ? AppPreferences.getUserId(this) : "";
	}

	/** The "me" tab carries the logged-in user's name, or "me" while nobody is logged in. */
	private void updateMeTab() {
		UserInfo user = AppPreferences.isLoggedIn(this) ? AppPreferences.getUser(this) : null;
		// vipLevel follows the stored account each time the tab updates.
		vipLevel = AppPreferences.getVipType(this);
		if (user != null && !TextUtils.isEmpty(user.getLoginname())) {
			meTab.setText(user.getLoginname());
		} else {
			meTab.setText(R.string.home_tab_me);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when the screen was destroyed without ever resuming.
		if (switchTimer != null) {
			switchTimer.cancel();
		}
		EventBus.getDefault().unregister(this);
		// A newer home screen may already have set instance in its onCreate, so only this one's
		// own reference is cleared.
		if (instance == this) {
			instance = null;
		}
	}
}
