package com.calsazo.education;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.StudyTopicRequest;
import com.calsazo.education.model.GradeWhole;
import com.calsazo.education.model.SubjectItem;
import com.calsazo.education.model.SubjectWhole;
import com.calsazo.education.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;


import java.util.HashMap;
import java.util.Map;

/**
 * The application: a static instance for code that has no Context at hand, and the shared image
 * loader set up once for every screen.
 */
public class EDUApplication extends Application {

	/**
	 * Set before the rest of onCreate, so code run from there can already use the static
	 * accessors.
	 */
	private static EDUApplication instance;

	/**
	 * Display options shared by the adapters. All of them cache in memory and on disk.
	 */
	public static DisplayImageOptions imageOptions = cachedOptions();
	/**
	 * Each field holds its own options instance built the same way; reassigning one leaves the
	 * others as they are.
	 */
	public static DisplayImageOptions avatarOptions = cachedOptions();
	public static DisplayImageOptions femaleAvatarOptions = cachedOptions();
	public static DisplayImageOptions maleAvatarOptions = cachedOptions();
	public static DisplayImageOptions defaultImageOptions = cachedOptions();
	public static DisplayImageOptions defaultAvatarOptions = cachedOptions();
	public static DisplayImageOptions teacherImageOptions = cachedOptions();
	public static DisplayImageOptions standardImageOptions = cachedOptions();
	public static DisplayImageOptions authorAvatarOptions = cachedOptions();
	public static DisplayImageOptions postPhotoOptions = cachedOptions();
	public static DisplayImageOptions avatarDisplayOptions = cachedOptions();
	public static DisplayImageOptions postImageDisplayOptions = cachedOptions();
	public static DisplayImageOptions studentAvatarOptions = cachedOptions();
	public static DisplayImageOptions teacherAvatarOptions = cachedOptions();
	public static DisplayImageOptions userAvatarOptions = cachedOptions();
	public static DisplayImageOptions videoThumbnailOptions = cachedOptions();
	public static DisplayImageOptions avatarImageOptions = cachedOptions();
	public static DisplayImageOptions displayOptions = cachedOptions();
	public static DisplayImageOptions options_avatar = cachedOptions();
	public static DisplayImageOptions options_circle = cachedOptions();
	public static DisplayImageOptions options_collection = cachedOptions();
	public static DisplayImageOptions options_main_header = cachedOptions();
	public static DisplayImageOptions specialImageOptions = cachedOptions();

	/**
	 * Grade and subject code to name, built from the tables cached in the "grade_subject"
	 * preferences (grade_count / gradeItem_id<i> / gradeItem_name<i>, subject_name_count /
	 * subject_id<i> / subject_name<i>). Null until built.
	 */
	public static Map<String, String> gradeMap;
	public static Map<String, String> subjectMap;

	/** The login token and the client info sent with requests, cached from the preferences. */
	public static String token;
	public static String config;

	/** Seconds of the last network error check and of the last network error notification. */
	public static long netErrorCheckTime;
	public static long lastNetErrorNotifyTime;

	private AMapLocation location;
	private int userId;
	private int unreadMsgCount;

	public static EDUApplication getInstance() {
		return instance;
	}

	/** The application as a Context; null before the application is created. */
	public static Context getAppContext() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Universal Image Loader refuses to load before init, so this runs here, before any screen
		// starts.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// Reads only what is cached; unlike initGradeMap nothing is fetched, so on a first start
		// both maps stay null.
		gradeMap = readTable("grade_count", "gradeItem_id", "gradeItem_name");
		subjectMap = readTable("subject_name_count", "subject_id", "subject_name");
	}

	private static DisplayImageOptions cachedOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Builds gradeMap from the grade table; while this device has none, the grade dictionary
	 * (/api/tag/gradelist) is asked for and kept first.
	 */
	public void initGradeMap() {
		gradeMap = readTable("grade_count", "gradeItem_id", "gradeItem_name");
		// gradeMap stays null until the fetch's listener rebuilds it.
		if (gradeMap == null) {
			loadGradeList();
		}
	}

	/** Builds subjectMap from the subject table; while this device has none, it is loaded first. */
	public void initSubjectMap() {
		subjectMap = readTable("subject_name_count", "subject_id", "subject_name");
		if (subjectMap == null) {
			loadSubjectList();
		}
	}

	/** The table of the "grade_subject" preferences as a map of id to name; null when there is none. */
	private Map<String, String> readTable(String countKey, String idKey, String nameKey) {
		SharedPreferences prefs = getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
		Map<String, String> map = new HashMap<String, String>();
		// A missing count and a stored count of 0 both give null, not an empty map.
		int count = prefs.getInt(countKey, 0);
		if (count == 0) {
			return null;
		}
		for (int i = 0; i < count; i++) {
			// A missing id or name reads as an empty string; a repeated id keeps the last name
			// read.
			map.put(prefs.getString(idKey + i, ""), prefs.getString(nameKey + i, ""));
		}
		return map;
	}

	/**
	 * Fetches the grade dictionary, stores it as the grade table of the "grade_subject" preferences
	 * (which the grade and subject choice screens read) and builds gradeMap from it.
	 */
	void loadGradeList() {
		StudyTopicRequest request = new StudyTopicRequest(this);
		request.setListener(new ApiListener() {
			@Override
			public void onSuccess(Object data) {
				GradeWhole whole = (GradeWhole) data;
				SharedPreferences.Editor editor = getSharedPreferences("grade_subject", Context.MODE_PRIVATE).edit();
				// Entries are overwritten by index; older entries beyond the new count stay stored
				// but are never read, since readTable stops at the count.
				for (int i = 0; i < whole.result.size(); i++) {
					editor.putString("gradeItem_id" + i, whole.result.get(i)._id);
					editor.putString("gradeItem_name" + i, whole.result.get(i).name);
				}
				// The count goes in the same edit as the entries, so all of them are applied
				// together.
				editor.putInt("grade_count", whole.result.size());
				// commit applies the edit before returning, so readTable below reads the new
				// values.
				editor.commit();
				// An empty dictionary stores count 0, which leaves gradeMap null.
				gradeMap = readTable("grade_count", "gradeItem_id", "gradeItem_name");
			}

			@Override
			public void onFailure(Object error) {
				// On failure the map keeps its value, null when nothing was cached.
				Logger.logError("EDUApplication", String.valueOf(error));
			}
		});
		request.loadGradeList(1);
	}

	/**
	 * Fetches the subject dictionary, stores it as the subject table of the "grade_subject"
	 * preferences and rebuilds subjectMap from it.
	 */
	public void loadSubjectList() {
		StudyTopicRequest request = new StudyTopicRequest(this);
		request.setListener(new ApiListener() {
			@Override
			public void onSuccess(Object data) {
				SubjectWhole whole = (SubjectWhole) data;
				SharedPreferences.Editor editor = getSharedPreferences("grade_subject", Context.MODE_PRIVATE).edit();
				for (int i = 0; i < whole.result.size(); i++) {
					SubjectItem item = whole.result.get(i);
					editor.putString("subject_id" + i, item.subjectId);
					editor.putString("subject_name" + i, item.name);
				}
				// The subject count key is "subject_name_count", not a "subject_id" prefix;
				// readTable has to be given the same key.
				editor.putInt("subject_name_count", whole.result.size());
				editor.commit();
				// An empty list likewise stores count 0 and leaves subjectMap null.
				subjectMap = readTable("subject_name_count", "subject_id", "subject_name");
			}

			@Override
			public void onFailure(Object error) {
				Logger.logError("EDUApplication", String.valueOf(error));
			}
		});
		request.loadSubjects();
	}

	public void initToken() {
		// A cached copy: a later change in the preferences shows only after initToken runs again.
		token = AppPreferences.getHttpToken(this);
	}

	public void initConfig() {
		// A cached copy as well, refreshed only by calling initConfig again.
		config = AppPreferences.getSysInfoJson(this);
	}

	/** The last location a screen obtained; null until one is set. */
	public AMapLocation getLocation() {
		return location;
	}

	public void setLocation(AMapLocation location) {
		this.location = location;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUnreadMsgCount(int count) {
		this.unreadMsgCount = count;
	}

	/** Called when a network becomes active: the network error notification (id 10080) goes. */
	public void onNetworkConnected() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling an id that is not shown does nothing.
		manager.cancel(10080);
	}
}
