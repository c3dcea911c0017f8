/*
 * Keeps an XMPP connection alive through XmppManager and turns incoming push commands into Android
 * notifications, content-provider updates and badge refreshes. Each intent is handled by
 * onHandleIntent, which branches on the intent action. Connection actions connect, disconnect or
 * reconnect the manager. NOTIFICATION_COMMAND reads an integer "type" and a JSON "body" and, for
 * each type, builds a notification whose tap opens HomeActivity with a bundle describing the push.
 * Static state lives in the "service" SharedPreferences: a rolling intent index and
 * per-notification-id push counters that merge repeated pushes into one counted notification.
 * onCreate must run before the static helpers, because it loads those preferences and creates the
 * notification manager and id list.
 */
package com.calsazo.education.xmpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.MessageListActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AudioPlayerHelper;
import com.calsazo.education.data.AnswerData;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.ClassModel;
import com.calsazo.education.model.Problem;
import com.calsazo.education.model.UnReadModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.util.TaskUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jivesoftware.smack.SmackAndroid;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONObject;

/**
 * Implementation of smack xmpp push message service
 */
public class PushService extends BasePushService {

    /**
     * Log tag, the fully qualified class name.
     */
    private static final String TAG = PushService.class.getName();

    /**
     * Obtained lazily on the first handled intent and set to null again in onDestroy.
     */
    private XmppManager xmppManager;
    private SmackAndroid smackAndroid;

    /**
     * Static so the static helpers showSeminarNotification and cancelNotifications can post and
     * cancel without an instance; it is null until onCreate has run.
     */
    static NotificationManager notificationManager;
    private static SharedPreferences.Editor preferencesEditor;
    /**
     * The "service" preferences file holding "intent_index" and the "push_count_<id>" counters;
     * while it is null, getPushCount returns 0 and setPushCount and the index save do nothing.
     */
    private static SharedPreferences preferences;
    private static PowerManager powerManager;
    /**
     * When not null, it is held for the whole NOTIFICATION_COMMAND switch and released after it.
     */
    private static PowerManager.WakeLock wakeLock;
	private Context context;
    /**
     * Rolling counter used both as PendingIntent request code and as notification id for pushes
     * that must not replace each other; onCreate overwrites the initial 1 with the stored value,
     * which defaults to 0.
     */
    static int intentIndex = 1;

    /**
     * Ids of the notifications posted for types 1040 and 2040, kept so cancelNotifications can
     * remove them; a new empty list is made in every onCreate, so ids from an earlier service
     * instance are not kept.
     */
    private static ArrayList<Integer> notificationIds = null;

    /**
     * Last builder and notification made; they are instance fields so the static
     * showSeminarNotification can store them on the service it is given.
     */
    Builder builder;
    Notification notification = null;

    public PushService() {
        super("XMPP");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.logDebug(TAG, "onCreate");

        // The application context is kept for the string lookups in onHandleIntent; restoring the
        // saved index lets request codes and notification ids continue from where the last
        // instance stopped.
        context = this.getApplicationContext();
        if(context != null){
        	preferences = context.getSharedPreferences("service",Context.MODE_PRIVATE);
        	if(preferences != null){
        		intentIndex = preferences.getInt("intent_index", 0);
        	}
        }
        // The SmackAndroid handle is kept so onDestroy can call its onDestroy.
        smackAndroid = SmackAndroid.init(this);
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if(wakeLock != null){
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "xuexibao WakeLock");
        }
        // Created here and used by every notification branch; the static helpers depend on this
        // having run.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        
        notificationIds = new ArrayList<Integer>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logError(TAG, "onDestroy");
        // The current intent index is saved again on destroy with a synchronous commit, so the
        // next instance resumes from it.
        if(preferences != null){
        	preferencesEditor = preferences.edit();
        }
        if(preferencesEditor != null){
	        preferencesEditor.putInt("intent_index", intentIndex).commit();
        }
        if (xmppManager != null) {
            xmppManager = null;
        }
        // Releases what SmackAndroid.init set up in onCreate.
        if (smackAndroid != null) {
            smackAndroid.onDestroy();
        }

        // Sends START_SERVICE to itself after teardown, so a destroyed service is started again
        // and reconnects.
        Intent intent = new Intent(getApplicationContext(), PushService.class);
        intent.setAction("com.calsazo.education.xmpp.START_SERVICE");
        getApplicationContext().startService(intent);
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        // The manager is fetched before the null-intent check, so even a null intent creates it.
        if (xmppManager == null) {
            xmppManager = XmppManager.getInstance(this);
        }

        // A null intent returns here and also skips the reconnect check at the end of the method.
        if (intent == null) {
            return;
        }

        // Handling must run on the thread whose id is in handlerThreadId, which is not declared in
        // this class; any other thread gets IllegalThreadStateException.
        if (Thread.currentThread().getId() != handlerThreadId) {
            throw new IllegalThreadStateException();
        }

        // getAction can return null; every comparison puts the constant first, so a null action
        // falls through to the final else and throws.
        String action = "";
        if (intent != null) {
            action = intent.getAction();
        }


        Logger.logDebug(TAG, "onHandleIntent: " + action);

        if ("com.calsazo.education.xmpp.START_SERVICE".equals(action)) {

            if (xmppManager != null) {
                // START_SERVICE only asks the manager to connect.
                xmppManager.connect();
            }
        }
        else if ("com.calsazo.education.xmpp.RESTART_SERVICE".equals(action)) {

            if (xmppManager != null) {
                // Disconnecting before connecting gives RESTART_SERVICE a fresh connection rather
                // than reusing the current one.
                xmppManager.disconnect();
                xmppManager.connect();
            }
        }
        else if ("com.calsazo.education.xmpp.STOP_SERVICE".equals(action)) {

            if (xmppManager != null) {
                // After stopSelf the shouldStayConnected check at the end of this method still
                // runs for this intent.
                xmppManager.disconnect();
                this.stopSelf();
            }
        }
        else if ("com.calsazo.education.xmpp.SET_STATUS".equals(action)) {
            // nothing to do
        }
        else if ("com.calsazo.education.xmpp.REQUEST_TRANSPORT_STATUS".equals(action)) {

            if (xmppManager != null) {
                // Asks the manager for the transport status and then has TransportManager send it.
                xmppManager.requestTransportStatus();
                TransportManager.sendTransportStatus();
            }
        }
        else if ("com.calsazo.education.xmpp.SEND_AS_MESSAGE".equals(action)
                || "com.calsazo.education.xmpp.SEND_AS_IQ".equals(action)) {
            // nothing to do
        }
        else if ("com.calsazo.education.xmpp.NETWORK_STATUS_CHANGED".equals(action)) {

            if (xmppManager != null) {

                // When the service need not stay connected and is still connected, it returns
                // early, which also skips the final reconnect check.
                if (!this.shouldStayConnected()) {

                    if (xmppManager.isConnected()) {
                        return;
                    }
                }

                // Both flags default to false when the sender left them out, which reads as "no
                // network, type unchanged".
                boolean isNetworkConnected = intent.getBooleanExtra(
                                                 "com.calsazo.education.xmpp.EXTRANETWORK_CONNECTED", false);
                boolean isNetworkTypeChanged = intent.getBooleanExtra(
                                                    "com.calsazo.education.xmpp.EXTRANETWORK_TYPE_CHANGED", false);
                xmppManager.onNetworkStatusChanged(isNetworkConnected, isNetworkTypeChanged);
            }
        }
        else if ("com.calsazo.education.xmpp.UNLOCK_SCREEN".equals(action)) {

            // UNLOCK_SCREEN only reconnects when staying connected is wanted and the manager is
            // not already connected.
            if (!this.shouldStayConnected()) {
                return;
            }

            if (xmppManager != null) {

                if (!xmppManager.isConnected()) {
                    xmppManager.connect();
                }
            }
        }
        else if ("com.calsazo.education.xmpp.PACKAGE_RESTARTED".equals(action)) {

            // PACKAGE_RESTARTED follows the same rule as UNLOCK_SCREEN.
            if (!this.shouldStayConnected()) {
                return;
            }

            if (xmppManager != null) {

                if (!xmppManager.isConnected()) {
                    xmppManager.connect();
                }
            }
        }
        else if ("com.calsazo.education.xmpp.NOTIFICATION_COMMAND".equals(action)) {
            // Every case except 1030 catches its own exceptions, so a bad body only prints a stack
            // trace and the release after the switch is still reached.
            if(wakeLock != null){
                wakeLock.acquire();
            }
            
            // A missing "type" extra gives -1, which falls to the default branch and shows
            // nothing.
            int type = intent.getIntExtra("type", -1);
            String body = intent.getStringExtra("body");
            
            switch(type){
            // Type 10: when no HomeActivity instance exists, the activity is started with the
            // cleaned image id. NEW_TASK is needed because the start comes from a service context.
            // Otherwise only the push sound plays. A body without image_id throws and is only
            // logged.
            case 10:
            	Logger.logError("push到", "push到");
            	try {
					JSONObject json = new JSONObject(body);
					HomeActivity home = HomeActivity.getInstance();
					String imageId = json.getString("image_id").replaceAll("'", "");
					if(home == null){
						Intent searchIntent = new Intent(getApplicationContext(), HomeActivity.class);
						searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						searchIntent.putExtra("type", "search_question");
						searchIntent.putExtra("image_id", imageId);
						getApplicationContext().startActivity(searchIntent);
					}else{
						AudioPlayerHelper.playPushSound();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            // Type 30 marks a problem as having a new voice answer, updates the unread and answer
            // rows, and posts a counted notification.
            case 30:
            	try {
					if(!TextUtils.isEmpty(body)){
						JSONObject json = new JSONObject(body);
						String imageId = "";
						if(json.has("image_id")){
							imageId = json.getString("image_id");
						}
						String qid = "";
						if(json.has("qid")){
							qid = json.getString("qid");
						}
						String teacher = "";
						if(json.has("teacher")){
							teacher = json.getString("teacher");
						}
						String courseName;
						// A positive subjectId maps to the class model at subjectId minus one; for
						// example, 3 reads getClassModel(2). Zero or negative gives a fixed
						// fallback text, and an absent key gives "".
						if(json.has("subjectId")){
							int subjectId = json.getInt("subjectId");
							if(subjectId > 0){
								ClassModel classModel = CommonUtils.getClassModel(subjectId - 1);
								courseName = classModel != null ? classModel.getClassName() : "";
							}else{
								courseName = "未知学科";
							}
						}else{
							courseName = "";
						}
						String audioType = "";
						if(json.has("audioType")){
							audioType = json.getString("audioType");
						}
						// When "audioType" is absent it stays "", and -1 is stored as the audio
						// type.
						int audioTypeInt = !TextUtils.isEmpty(audioType) ? Integer.parseInt(audioType) : -1;
						// Single quotes are stripped only for the database matches; the bundle and
						// AnswerData.getQuestionIndex receive the raw imageId.
						String cleanImageId = imageId.replaceAll("'", "");
						/**
						 * 更新该题目，描述该题存在语音回答
						 */
						ContentValues values = new ContentValues();
						// Flags the problem row whose image_uuid matches, so it is known to have a
						// new audio answer of the pushed type and question id.
						values.put("hasAudio", 1);
						values.put("hasNewAudio", 1);
						values.put("audioType", audioTypeInt);
						values.put("newAudioQuestionId", qid);
						String[] whereArgs = {String.valueOf(cleanImageId)};
						getContentResolver().update(Problem.Columns.URI, values, "image_uuid = ?", whereArgs);
						
						// An index of -1 is treated as no matching answer below, yet -1 is still
						// written as cache_index in the unread row.
						int index = AnswerData.getQuestionIndex(this, imageId, qid);
						// store the answer index in the unread record
						ContentValues cv = new ContentValues();
						cv.put("cache_index", index);
						String[] whereArgs2 = {String.valueOf(cleanImageId)};
						getContentResolver().update(UnReadModel.Columns.URI, cv, "image_id = ?", whereArgs2);
						// update the audio status of the matching answer
						if (index != -1) {
						    ContentValues cv2 = new ContentValues();
						    cv2.put("audio_status", 2);
						    String[] whereArgs3 = {cleanImageId, String.valueOf(index)};
						    getContentResolver().update(Answer.Columns.URI, cv2, "image_id = ? and question_index= ?", whereArgs3);
						}
						
						// The teacher's hash offsets the id, so each teacher gets their own
						// notification and counter. For example, teacher "A" has hashCode 65,
						// giving 10088 for audioType "2" and 10086 otherwise. Pushes without a
						// teacher use the fixed ids 10022 and 10020.
						int temp = teacher.hashCode();
						int msgId;
						String content;
						// Only audioType "2" picks the once_class strings; any other value,
						// including "", picks the new_class strings.
						if(audioType.equals("2")){
							if(StringUtils.isNotEmpty(teacher)){
								msgId = temp + 10023;
								content = context.getString(R.string.once_class_push_teacher);
							}else{
								msgId = 10022;
								content = context.getString(R.string.once_class_push);
							}
						}else{
							if(StringUtils.isNotEmpty(teacher)){
								msgId = temp + 10021;
								content = context.getString(R.string.new_class_push_teacher);
							}else{
								msgId = 10020;
								content = context.getString(R.string.new_class_push);
							}
						}
						// The counter for this id is incremented and saved before formatting, so
						// the text reports how many such pushes arrived since the counter was last
						// reset.
						int notifyPushCount = getPushCount(msgId);
						notifyPushCount++;
						setPushCount(msgId, notifyPushCount);
						if(StringUtils.isNotEmpty(teacher)){
							// The argument order must match the string resources: teacher, count,
							// course when a teacher is named, otherwise count and course.
							content = String.format(content,teacher,notifyPushCount,courseName);
						}else{
							content = String.format(content,notifyPushCount,courseName);
						}
						// On the first push every character "1" in the finished text is replaced
						// by the Chinese numeral, including any in the teacher or course name.
						if(notifyPushCount == 1){
							content = content.replace("1", "一");
						}
						// Broadcasts ACTION_REFRESH_AUDIO before the notification is built.
						Intent i = new Intent();
						i.setAction(HomeActivity.ACTION_REFRESH_AUDIO);
						sendBroadcast(i);
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "showNewAudio");
						bundle.putString("image_id", imageId);
						bundle.putString("qid", qid);
						bundle.putString("audioType", audioType);
						bundle.putInt("notifyId", msgId);
						bundle.putInt("pushCount", notifyPushCount);
						switchIntent.putExtras(bundle);
						// Using msgId as request code with FLAG_UPDATE_CURRENT makes a later push
						// with the same id overwrite the earlier extras, such as pushCount, while
						// notify with the same id replaces the visible notification.
						PendingIntent pi = PendingIntent.getActivity(this, msgId, switchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						builder = new Builder(PushService.this)
										.setContentTitle(getString(R.string.app_name))
										.setContentText(content)
										.setContentIntent(pi)
										.setSmallIcon(R.drawable.ic_launcher)
										.setTicker(content)
										.setWhen(System.currentTimeMillis())
										.setAutoCancel(true)
										.setOngoing(false)
										.setDefaults(Notification.DEFAULT_VIBRATE);
						notification = builder.build();
						notificationManager.notify(msgId, notification);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	// The sound is played even when the body was empty or parsing failed.
            	AudioPlayerHelper.playPushSound();
            	break;
            // Types 1010 and 1020 both update the home badge, but only 1010 goes on to post a
            // notification.
            case 1010:
            case 1020:
            	try {
					if(!TextUtils.isEmpty(body)){
						HomeActivity home = HomeActivity.getInstance();
						if(home != null){
							home.updatePushBadge(type);
						}
						if(1020 != type){
							String content = "";
							String userId = "";
							String topicId = "";
							// Every reply push shares the fixed id 10070, so they merge into one
							// notification with one counter.
							int msgId = 10070;
							JSONObject json = new JSONObject(body);
							if(json.has("ud")){
								userId = json.getString("ud");
							}
							if(json.has("td")){
								topicId = json.getString("td");
							}
							if(json.has("ct")){
								content = json.getString("ct");
							}
							Logger.logError("topicId_push",topicId);
							Logger.logError("userId_push",userId);
							Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
							// NO_HISTORY keeps the activity opened from this notification out of
							// the back stack.
							switchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							
							Bundle bundle = new Bundle();
							bundle.putString("type", "pushEnterReply");
							bundle.putString("topicId", topicId);
							bundle.putInt("pushType", type);
							Logger.logError(TAG, "type is competion");
							
							String title = getString(R.string.new_study_detail_reply_push);
							int pushCount = getPushCount(msgId);
							pushCount++;
							setPushCount(msgId, pushCount);
							boolean isOneNotice = true;
							// From the second push on, content and title switch to counted texts;
							// for example, the third push formats both with 3 and sets isOneReply
							// false.
							if(pushCount > 1){
								isOneNotice = false;
								content = String.format(context.getString(R.string.more_discuss_estimate_notice), pushCount);
								title = String.format(title + getString(R.string.more_reply_comment_push), pushCount);
							}
							bundle.putBoolean("isOneReply", isOneNotice);
							switchIntent.putExtras(bundle);
							PendingIntent pi = PendingIntent.getActivity(this,
										msgId, switchIntent,PendingIntent.FLAG_UPDATE_CURRENT);
							builder = new Builder(PushService.this)
									.setContentTitle(title)
									.setContentText(content)
									.setContentIntent(pi)
									.setSmallIcon(R.drawable.icon_discuss_push)
									.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
										R.drawable.icon_launcher))
									.setWhen(System.currentTimeMillis())
									.setTicker(content)
									.setAutoCancel(true)
									.setOngoing(false)
									.setDefaults(Notification.DEFAULT_VIBRATE);
							notification = builder.build();
							notificationManager.notify(msgId, notification);
							
							//有在当前讨论群，清除通知
							TaskUtils tu = new TaskUtils();
							if(tu.isTopActivity(PushService.this, "MessageListActivity")){
								if(MessageListActivity.currentSection == 3){
									notificationManager.cancel(msgId);
									setPushCount(msgId, 0);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            case 1030:
            	// Type 1030 only refreshes the topic badge through the static HomeActivity method,
            	// and only while an instance exists; no notification is shown.
            	if(!TextUtils.isEmpty(body) && HomeActivity.getInstance() != null){
            		HomeActivity.updateTopicBadge(type);
            	}
            	break;
            case 1040:
            case 2040:
            	try {
					if(!TextUtils.isEmpty(body)){
						// The counter is kept under 10050, but the notification itself uses the
						// url hash as its id.
						int msgId = 10050;
						HomeActivity home = HomeActivity.getInstance();
						if(home != null){
							home.updatePushBadge(type);
						}
						//更新消息显示条数
						int classPushNotificationNumber = getPushCount(msgId);
						classPushNotificationNumber ++;
						setPushCount(msgId, classPushNotificationNumber);
						String imageUrl = "";//图片链接
						String content = "";
						String title = "";
						JSONObject json = new JSONObject(body);
						// A failure while reading these fields leaves content empty, and the
						// notification is still shown with the fallback text.
						try {
							if(json.has("ct")){
								title = json.getString("ct");
							}
							if(json.has("content")){
								content = json.getString("content");
							}
							if(json.has("url")){
								imageUrl = json.getString("url");
							}
						} catch (Exception e) {
							content = "";
						}
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "openGG");
						bundle.putString("imageUrl", imageUrl);
						bundle.putString("title", title);
						switchIntent.putExtras(bundle);
						// The id comes from the image url's hash, so a push with the same url
						// replaces its earlier notification; an empty url gives id 0. Each id is
						// recorded for cancelNotifications, and duplicates are recorded again.
						int id = imageUrl.hashCode();
						notificationIds.add(id);
						PendingIntent pi = PendingIntent.getActivity(this, id, switchIntent, 0);
						
						// Empty title and content are replaced with fixed placeholder texts before
						// they reach the layout.
						if(!StringUtils.isNotEmpty(title)){
							title = "热门活动标题";
						}
						if(!StringUtils.isNotEmpty(content)){
							content = "热门活动好热啊热门活动好热啊热门活动好热啊热门活动好热啊热门活动好热啊热门活动好热啊热门活动好热啊热门活动好热啊";
						}
						// Custom layout; the time field is the device clock formatted as HH:mm in
						// the default locale.
						RemoteViews views = new RemoteViews(getPackageName(),R.layout.layout_new_notification);
						views.setImageViewResource(R.id.notification_icon, R.drawable.ic_launcher);
						views.setImageViewResource(R.id.iv_icon, R.drawable.icon_launcher);
						views.setTextViewText(R.id.notification_title, title);
						views.setTextViewText(R.id.notification_time, new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())));
						views.setTextViewText(R.id.notification_content, content);
						builder = new Builder(PushService.this)
										.setContent(views)
										.setContentIntent(pi)
										.setWhen(System.currentTimeMillis())
										.setTicker(content)
										.setSmallIcon(R.drawable.ic_launcher)
										.setAutoCancel(true)
										.setOngoing(false)
										.setDefaults(Notification.DEFAULT_VIBRATE);
						notification = builder.build();
						notificationManager.notify(id, notification);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
            	break;
            case 1050:
            	try {
					if(!TextUtils.isEmpty(body)){
						String topicId = "";
						String title = "";
						String content = "";
						JSONObject json = new JSONObject(body);
						if(json.has("td")){
							topicId = json.getString("td");
						}
						if(json.has("ct")){
							title = json.getString("ct");
						}
						if(json.has("content")){
							content = json.getString("content");
						}
						Logger.logError("topicId_push", topicId);
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "hottopic");
						bundle.putString("topicId", topicId);
						switchIntent.putExtras(bundle);
						// nextIntentIndex both advances and saves the index; notify then uses
						// intentIndex, which equals the value just returned, so every hot-topic
						// push becomes a separate one-shot notification.
						PendingIntent pi = PendingIntent.getActivity(this, nextIntentIndex(), switchIntent, PendingIntent.FLAG_ONE_SHOT);
						RemoteViews views = new RemoteViews(getPackageName(),R.layout.layout_new_notification);
						views.setImageViewResource(R.id.notification_icon, R.drawable.ic_launcher);
						views.setImageViewResource(R.id.iv_icon, R.drawable.icon_launcher);
						views.setTextViewText(R.id.notification_title, title);
						views.setTextViewText(R.id.notification_time, new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())));
						views.setTextViewText(R.id.notification_content, content);
						builder = new Builder(PushService.this)
										.setContent(views)
										.setContentIntent(pi)
										.setTicker(content)
										.setWhen(System.currentTimeMillis())
										.setSmallIcon(R.drawable.ic_launcher)
										.setAutoCancel(true)
										.setOngoing(false)
										.setDefaults(Notification.DEFAULT_VIBRATE);
						notification = builder.build();
						notificationManager.notify(intentIndex, notification);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
            	break;
            case 1060:
            	try {
					if(!TextUtils.isEmpty(body)) {
						String content = "";
						JSONObject json = new JSONObject(body);
						if (json.has("content")) {
							content = json.getString("content");
						}
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "pushUpdate");
						switchIntent.putExtras(bundle);
						// The fixed 10030 is both request code and notification id, so a newer
						// update push replaces the older one.
						PendingIntent pi = PendingIntent.getActivity(this, 10030, switchIntent, PendingIntent.FLAG_ONE_SHOT);
						String title = getString(R.string.one_version_update);
						String caption = getString(R.string.one_version_update_sub);
						// An empty content field falls back to a fixed text.
						if (StringUtils.isNullOrEmpty(content)) {
							content = "新版本大幅优化了拍题流程>>";
						}
						RemoteViews views = new RemoteViews(getPackageName(),R.layout.layout_one_version_notification);
						views.setImageViewResource(R.id.iv_image, R.drawable.app_update);
						views.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher);
						views.setTextViewText(R.id.notification_title, title);
						views.setTextViewText(R.id.notification_caption, caption);
						views.setTextViewText(R.id.notification_content, content);
						builder = new Builder(PushService.this)
								.setContent(views)
								.setContentIntent(pi)
								.setTicker(title)
								.setSmallIcon(R.drawable.ic_launcher)
								.setWhen(System.currentTimeMillis())
								.setAutoCancel(true)
								.setOngoing(false)
								.setDefaults(Notification.DEFAULT_VIBRATE);
						notification = builder.build();
						notificationManager.notify(10030, notification);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
            	break;
            // Type 1070 shows nothing itself: it passes td, an empty string, content, ct, the url
            // and the type to BitmapDownloadTask and runs it with the url.
            case 1070:
            	try {
					if(!TextUtils.isEmpty(body)){
						String td = "";//id
						String content = "";
						String ct = "";
						String suffix = "";
						JSONObject json = new JSONObject(body);
						if(json.has("td")){
							td = json.getString("td");
						}
						if(json.has("content")){
							content = json.getString("content");
						}
						if(json.has("ct")){
							ct = json.getString("ct");
						}
						if(json.has("url")){
							suffix = json.getString("url");
						}
						//下载过程
						new BitmapDownloadTask(this, td, "", content, ct, suffix, type).execute(suffix);
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
            	break;
            // Types 2010 to 2030 build the notification through the Notification constructor and
            // setLatestEventInfo. They always use request code 1100 and notification id 200, so
            // each push replaces the previous one.
            case 2010:
            case 2020:
            case 2030:
            	try {
					if(!TextUtils.isEmpty(body)){
						String content = "";
						JSONObject json = new JSONObject(body);
						try {
							if(json.has("ct")){
								content = json.getString("ct");
							}
						} catch (Exception e) {
						}
						
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								|Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "openGG");
						switchIntent.putExtras(bundle);
						PendingIntent pi = PendingIntent.getActivity(this, 1100, switchIntent, 0);
						
						
						notification = new Notification(R.drawable.ic_launcher, "您有一条系统消息",System.currentTimeMillis());
						notification.number = 1;
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults |= Notification.DEFAULT_VIBRATE;
						notification.setLatestEventInfo(this, "学习宝", content, pi);
						notificationManager.notify(200, notification);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            // Types 3020 and 3030 get a fresh index and a one-shot PendingIntent per push, so they
            // never merge. Types 3040 and 3010 use the fixed ids 10040 and 10041 with counters,
            // and the message-list sections 2 and 1.
            case 3010:
            case 3020:
            case 3030:
            case 3040:
            	try {
					if(!TextUtils.isEmpty(body)){
						String userId = "";
						String topicId = "";
						String content = "";
						JSONObject json = new JSONObject(body);
						if(json.has("ud")){
							userId = json.getString("ud");
						}
						if(json.has("td")){
							topicId = json.getString("td");
						}
						if(json.has("ct")){
							content = json.getString("ct");
						}
						Logger.logError("PushService", "topicId_push is " + topicId + " , userId_push is" + userId);
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "competion");
						bundle.putString("userId", userId);
						bundle.putString("topicId", topicId);
						bundle.putInt("pushType", type);
						switchIntent.putExtras(bundle);
						int msgId;
						int largeIconId;
						int section;
						int pendingFlags;
						if(type != 3040 && type != 3010){
							msgId = nextIntentIndex();
							pendingFlags = PendingIntent.FLAG_ONE_SHOT;
							largeIconId = 0;
							section = 0;
						}else{
							String format;
							if(type == 3040){
								msgId = 10040;
								format = context.getString(R.string.push_answer_count);
								largeIconId = R.drawable.push_answer_large_icon;
								section = 2;
							}else if(type == 3010){
								msgId = 10041;
								format = context.getString(R.string.push_reply_count);
								largeIconId = R.drawable.push_reply_large_icon;
								section = 1;
							}else{
								section = 0;
								msgId = 0;
								format = "";
								largeIconId = 0;
							}
							// For example, a second answer push reads 1, saves 2 and formats
							// push_answer_count with 2; only 3040 swaps "1" for the Chinese
							// numeral on the first push.
							int pushCount = getPushCount(msgId) + 1;
							setPushCount(msgId, pushCount);
							content = String.format(format, pushCount);
							if(type == 3040 && pushCount == 1){
								content = content.replace("1", "一");
							}
							// FLAG_UPDATE_CURRENT lets each counted push refresh the extras behind
							// the same id.
							pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
						}
						PendingIntent pi = PendingIntent.getActivity(this, msgId, switchIntent, pendingFlags);
						builder = new Builder(PushService.this)
								.setSmallIcon(R.drawable.ic_launcher)
								.setContentText(content)
								.setWhen(System.currentTimeMillis())
								.setTicker(content)
								.setContentIntent(pi)
								.setContentTitle(getString(R.string.app_name));
						// Counted types get a large icon and replace the small icon set on the
						// builder above.
						if(type == 3040 || type == 3010){
							builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIconId));
							builder.setSmallIcon(R.drawable.icon_discuss_push);
						}
						notification = builder.build();
						// Assigning flags replaces any flags the builder set with AUTO_CANCEL
						// alone; vibration is then added to the defaults.
						notification.flags = Notification.FLAG_AUTO_CANCEL;
						notification.defaults |= Notification.DEFAULT_VIBRATE;
						notificationManager.notify(msgId, notification);
						
						//有在当前讨论群，清除通知
						TaskUtils tu = new TaskUtils();
						// For 3020 and 3030 the section is 0, so they are cancelled when the
						// message list is on top and showing section 0.
						if(tu.isTopActivity(PushService.this, "MessageListActivity")
								&& MessageListActivity.currentSection == section){
							notificationManager.cancel(msgId);
							setPushCount(msgId, 0);
						}
						HomeActivity home = HomeActivity.getInstance();
						if(home != null){
							home.updatePushBadge(type);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            // Type 4020 is a teacher chat message. Two counters are kept: 10061 counts distinct
            // teachers and 10060 counts messages. Both feed one notification with id 10060.
            case 4020:
            	try {
					if(!TextUtils.isEmpty(body)){
						String teacherId = "";
						String teacherName = "";
						String msg = "";
						JSONObject json = new JSONObject(body);
						if(json.has("teacherId")){
							teacherId = json.getString("teacherId");
						}
						if(json.has("teacherName")){
							teacherName = json.getString("teacherName");
						}
						if(json.has("msg")){
							msg = json.getString("msg");
						}
						String teacherOfferId = json.has("teacherOfferId") ? json.getString("teacherOfferId") : "";
						String teacherOfferType = json.has("teacherOfferType") ? json.getString("teacherOfferType") : "";
						String teacherOfferDesc = json.has("teacherOfferDesc") ? json.getString("teacherOfferDesc") : "";
						Logger.logError("teacherId_push", teacherId);
						Intent switchIntent = new Intent(getApplicationContext(),HomeActivity.class);
						switchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						Bundle bundle = new Bundle();
						bundle.putString("type", "pushChat");
						bundle.putString("teacherId", teacherId);
						bundle.putString("teacherName", teacherName);
						bundle.putString("teacherOfferId", teacherOfferId);
						bundle.putString("teacherOfferType", teacherOfferType);
						bundle.putString("teacherOfferDesc", teacherOfferDesc);
						bundle.putInt("pushType", type);
						Logger.logError(TAG, "type is pushChat");
						String ticker = teacherName + ":" + msg;
						// comma separated ids of the teachers that have sent chat messages
						String chatTeacherIds = AppPreferences.getChatFriends(context);
						// An empty stored teacher list resets both counters, starting a new round
						// of counting.
						if(StringUtils.isNullOrEmpty(chatTeacherIds)){
							setPushCount(10061, 0);
							setPushCount(10060, 0);
						}
						int teacherCount = getPushCount(10061);
						// Ids are stored with a trailing comma, so the check looks for the id
						// followed by a comma and appends new ones in the same form.
						if(!chatTeacherIds.contains(teacherId + ",")){
							String newTeacherIds = chatTeacherIds + teacherId + ",";
							AppPreferences.setChatFriends(context, newTeacherIds);
							teacherCount++;
							setPushCount(10061, teacherCount);
						}
						int messageCount = getPushCount(10060) + 1;
						setPushCount(10060, messageCount);
						// For example, two messages from one teacher give a title of the teacher
						// name plus a suffix formatted with 2. Messages from two teachers switch
						// the title to the app name and format the body with the teacher count,
						// then the message count. A single message opens the detail view.
						if(messageCount > 1){
							bundle.putString("chatType", "list");
							if(teacherCount == 1){
								teacherName = String.format(teacherName + getString(R.string.push_chat_messages_suffix), messageCount);
							}else if(teacherCount > 1){
								teacherName = context.getString(R.string.app_name);
								msg = String.format(context.getString(R.string.push_chat_teachers_messages), teacherCount, messageCount);
							}
						}else{
							bundle.putString("chatType", "detail");
						}
						switchIntent.putExtras(bundle);
						PendingIntent pi = PendingIntent.getActivity(this, 10060, switchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						builder = new Builder(PushService.this)
								.setContentTitle(teacherName)
								.setContentText(msg)
								.setContentIntent(pi)
								.setSmallIcon(R.drawable.icon_discuss_push)
								.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.push_chat_large_icon))
								.setWhen(System.currentTimeMillis())
								.setTicker(ticker)
								.setAutoCancel(true)
								.setOngoing(false)
								.setDefaults(Notification.DEFAULT_VIBRATE);
						notification = builder.build();
						notificationManager.notify(10060, notification);
						// When InteractionStudyListActivity is on top, the notification is
						// cancelled and the message counter reset; the teacher counter is kept.
						TaskUtils tu = new TaskUtils();
						if(tu.isTopActivity(PushService.this, "InteractionStudyListActivity")){
							notificationManager.cancel(10060);
							setPushCount(10060, 0);
						}
						HomeActivity home = HomeActivity.getInstance();
						if(home != null){
							home.updatePushBadge(type);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
            	break;
            default:
            	break;
            }

            // Released after the switch, pairing with the acquire before it.
            if(wakeLock != null){
                wakeLock.release();
            }
        }
        else {
            // Any action not listed above throws, including a null action.
            throw new IllegalStateException("Unkown intent action: " + action);
        }

        // After any handled action that did not return early, the connection is restored when it
        // should stay up.
        if (this.shouldStayConnected()) {

            if (xmppManager != null) {

                if (!xmppManager.isConnected()) {
                    xmppManager.connect();
                }
            }
        }
    }

    /**
     * Shows a seminar push notification, using the given bitmap as large icon when present.
     */
    static void showSeminarNotification(PushService service, String specialId, String otherId, String description,
            String title, String banner, int pushType, Bitmap largeIcon) {
        // Some values go straight onto the intent and others go through the bundle; putExtras
        // merges them, and specialListPos is always -1. This needs onCreate to have run, since the
        // notification manager is static.
        Intent intent = new Intent(service.getApplicationContext(), HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("type", "pushSeminar");
        intent.putExtra("specialId", specialId);
        intent.putExtra("otherId", otherId);
        intent.putExtra("specialListPos", -1);
        intent.putExtra("description", description);
        intent.putExtra("title", title);
        intent.putExtra("banner", banner);
        bundle.putInt("pushType", pushType);
        intent.putExtras(bundle);
        // The same new index is both request code and notification id, so each seminar push is a
        // separate one-shot notification.
        PendingIntent pi = PendingIntent.getActivity(service, nextIntentIndex(), intent, PendingIntent.FLAG_ONE_SHOT);
        service.builder = new Builder(service)
                .setContentTitle(title)
                .setContentText(description)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.icon_discuss_push)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE);
        // A null bitmap falls back to the chat large icon resource.
        if (largeIcon != null) {
            service.builder.setLargeIcon(largeIcon);
        } else {
            service.builder.setLargeIcon(BitmapFactory.decodeResource(service.getResources(), R.drawable.push_chat_large_icon));
        }
        service.notification = service.builder.build();
        notificationManager.notify(intentIndex, service.notification);
    }
    
    /**
     * A seminar push's banner was downloaded (or not: bitmap null): its notification is shown.
     */
    final void issueNotificationWrapper(String specialId, String otherId, String description, String title,
            String banner, int pushType, Bitmap largeIcon) {
        showSeminarNotification(this, specialId, otherId, description, title, banner, pushType, largeIcon);
    }

    /**
     * Cancels every id recorded for types 1040 and 2040; the list is not cleared, so a later call
     * cancels the same ids again.
     */
    public static void cancelNotifications(){
    	if(notificationIds != null){
    		for(int id : notificationIds){
    			notificationManager.cancel(id);
    		}
    	}
    }

    static int nextIntentIndex() {

        // At Integer.MAX_VALUE the index restarts at 0 before the increment, so the returned value
        // wraps to 1 instead of overflowing to a negative number.
        if (Integer.MAX_VALUE == intentIndex) {
            intentIndex = 0;
        }

        intentIndex++;
        if(preferences != null){
        	// Each call saves the new index with a synchronous commit when the preferences are
        	// loaded.
        	preferencesEditor = preferences.edit();
        }
        if(preferencesEditor != null){
        	preferencesEditor.putInt("intent_index", intentIndex).commit();
        }

        return intentIndex;
    }
    
    /**
     * The key is "push_count_" followed by the id; for example, 10060 reads "push_count_10060". It
     * returns 0 when the key is missing or the preferences are not loaded.
     */
    public static int getPushCount(int msgId){
    	int pushCount = 0;
    	String key = String.valueOf(msgId);
    	if(preferences != null){
    		pushCount = preferences.getInt("push_count_" + key, 0);
    	}
		return pushCount;
    }
    /**
     * Writes with a synchronous commit; before onCreate has loaded the preferences this does
     * nothing.
     */
    public static void setPushCount(int msgId, int notifyCount){
		String key = String.valueOf(msgId);
		if(preferences != null){
			preferencesEditor = preferences.edit();
			preferencesEditor.putInt("push_count_" + key, notifyCount).commit();
		}
    }
}
