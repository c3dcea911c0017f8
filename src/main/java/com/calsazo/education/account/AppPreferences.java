/*
 * Stores app and user settings as key-value pairs in the app's default SharedPreferences, through
 * static getter and setter pairs that each use one fixed string key. Every setter opens an editor,
 * writes one or a few values and commits synchronously. Every getter returns a fixed default when
 * its key is absent, such as "", 0, -1 or true. clearUserSession and clearKnowledge reset groups
 * of keys in a single commit, and the knowledge id setters report whether the value changed. Two
 * static fields cache the system-info JSON and the channel for the life of the process.
 */
package com.calsazo.education.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import com.calsazo.education.R;
import com.google.gson.Gson;
import com.calsazo.education.EDUApplication;
import com.calsazo.education.model.ModelSys;
import com.calsazo.education.model.UserInfo;
import com.calsazo.userinfo.UserInfoStore;
import com.calsazo.util.ChannelUtils;

/**
 * 系统相关配置信息工厂
 */
public final class AppPreferences {

    /**
     * 获取Preferences
     * 
     * @param context
     *            上下文
     * @return preference存储对象
     */
    private static SharedPreferences getPreferences(Context context) {
        // Default preferences are one file per package, so any context of this app reaches the
        // same store; a null context falls back to the application instance. The key strings below
        // are the stored format, so renaming one makes existing data read as the default.
        return context != null ? PreferenceManager.getDefaultSharedPreferences(context) : PreferenceManager.getDefaultSharedPreferences(EDUApplication.getInstance());
    }

    // 删除信息
    public static void remove(Context context, String key) {
        // Because of the contains check, an absent key leaves the file untouched instead of
        // causing an empty commit. Here and in every setter, commit writes to storage
        // synchronously on the calling thread, and its boolean result is ignored.
        if (getPreferences(context).contains(key)) {
            Editor editor = getPreferences(context).edit();
            editor.remove(key);
            editor.commit();
        }
    }

    // 设置是否使用通讯录权限
    public static void setContactsPermission(Context context, boolean b) {
        // getApplicationContext is called before getPreferences can apply its null fallback, so a
        // null context throws NullPointerException in each method here that calls
        // getApplicationContext.
        Editor editor = getPreferences(context.getApplicationContext()).edit();
        editor.putBoolean("contacts_permission", b);
        editor.commit();
    }

    // 获得是否使用通讯录权限
    public static Boolean getContactsPermission(Context context) {
        // Returns true until false has been stored.
        return getPreferences(context.getApplicationContext()).getBoolean("contacts_permission", true);
    }

    // 设置通讯录最后更新时间
    public static void setContactsLastUpdateTime(Context context, long time) {
        Editor editor = getPreferences(context.getApplicationContext()).edit();
        editor.putLong("user_contacts_last_update_time", time);
        editor.commit();
    }

    // 获得通信录最后更新时间
    public static Long getContactsLastUpdateTime(Context context) {
        // Returns 0 when no time was stored; the Long is autoboxed from the primitive, so it is
        // never null.
        return getPreferences(context.getApplicationContext()).getLong("user_contacts_last_update_time", 0);
    }

    // 设置登录过的上一个号码
    public static void setPreviousLoginNumber(Context context, String number) {
        Editor editor = getPreferences(context.getApplicationContext()).edit();
        editor.putString("user_previous_login_number", number);
        editor.commit();
    }

    // 获得上一次登录过的号码
    public static String getPreviousLoginNumber(Context context) {
        return getPreferences(context.getApplicationContext()).getString("user_previous_login_number", "");
    }

    // http接口认证token缓存
    public static void setHttpToken(Context context, String token) {
        Editor editor = getPreferences(context).edit();
        editor.putString("http_token", token);
        editor.commit();
    }

    // 设置密码
    public static void setPassword(Context context, String passwd) {
        Editor editor = getPreferences(context).edit();
        editor.putString("password", passwd);
        editor.commit();
    }

    // 获得密码
    public static String getPassword(Context context) {
        return getPreferences(context).getString("password", "");
    }

    public static String getHttpToken(Context context) {
        // Returns "" when nothing is stored, so callers cannot tell an empty stored token from an
        // absent one.
        return getPreferences(context).getString("http_token", "");
    }

    // 判断是否已经登录
    public static boolean isLoggedIn(Context context) {
        // A null context returns false before any lookup, unlike most getters here, which fall
        // back to the application context.
        return context != null && getPreferences(context).getBoolean("user_login_v2", false);
    }

    public static String getUserMobile(Context context) {
        // Reads the same "usermobile" key that setUserMobile writes; the "phone_nu" value used by
        // setPhoneNumber is kept separately.
        return getPreferences(context).getString("usermobile", "");
    }

    // 设置登录状态
    public static void setLoggedIn(Context context, boolean loggedIn) {
        Editor editor = getPreferences(context).edit();
        editor.putBoolean("user_login_v2", loggedIn);
        editor.commit();
    }

    // 设置VIP过期时间
    public static void setVipExpireTime(Context context, long time) {
        Editor editor = getPreferences(context).edit();
        editor.putLong("vip_expire_time", time);
        editor.commit();
    }

    // 获取VIP过期时间
    public static long getVipExpireTime(Context context) {
        // Returns 0 when no expiry time was stored.
        return getPreferences(context).getLong("vip_expire_time", 0);
    }

    // 设置VIP等级
    public static void setVipType(Context context, String vipType) {
        Editor editor = getPreferences(context).edit();
        editor.putString("vip_type", vipType);
        editor.commit();
    }

    // 获取VIP等级
    public static String getVipType(Context context) {
        // The default is the string "0", not "", when no type was stored.
        return getPreferences(context).getString("vip_type", "0");
    }

    // 设置是否第一次启动
    public static void markFirstLaunchDone(Context context) {
        Editor editor = getPreferences(context).edit();
        // Only false is ever written, so once marked, isFirstLaunch stays false until the key is
        // removed.
        editor.putBoolean("isfirstlanuch", false);
        editor.commit();
    }

    // 获取是否第一次启动
    public static boolean isFirstLaunch(Context context) {
        // True whenever the key is absent, as on a fresh install or after the preference data is
        // cleared.
        return getPreferences(context).getBoolean("isfirstlanuch", true);
    }

    // 设置是否第一次启动 v2.4
    public static void markFirstLaunchV24Done(Context context) {
        Editor editor = getPreferences(context).edit();
        // Uses a separate key from the plain first-launch flag, so the two flags are marked
        // independently.
        editor.putBoolean("isfirstlanuch_v2_4", false);
        editor.commit();
    }

    // 获取是否第一次启动 v2.4
    public static boolean isFirstLaunchV24(Context context) {
        return getPreferences(context).getBoolean("isfirstlanuch_v2_4", true);
    }

    // 保存用户手机号
    public static void setUserMobile(Context context, String usermobile) {
        Editor editor = getPreferences(context).edit();
        editor.putString("usermobile", usermobile);
        editor.commit();
    }

    public static void setGgCount(Context context, int ggcount) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("ggcount", ggcount);
        edit.commit();
    }

    public static int getGgCount(Context context) {
        return getPreferences(context).getInt("ggcount", 0);
    }

    // 我的提问未读消息总数
    public static void setMyAskMsgCount(Context context, int count) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("my_ask_msg_count", count);
        edit.commit();
    }

    public static int getMyAskMsgCount(Context context) {
        return getPreferences(context).getInt("my_ask_msg_count", 0);
    }

    // 我的作答未读消息总数
    public static void setMyAnswerMsgCount(Context context, int count) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("my_answer_msg_count", count);
        edit.commit();
    }

    public static int getMyAnswerMsgCount(Context context) {
        return getPreferences(context).getInt("my_answer_msg_count", 0);
    }

    // 钱包记录条数
    public static void saveRecordCount(Context context, int count) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("wallet_record_count", count);
        edit.commit();
    }

    // 保存言币相关
    public static int getTotalGold(Context ctx) {
        // clearUserSession resets this value to 0 along with the user id.
        return getPreferences(ctx).getInt("total_gold", 0);
    }

    public static void setTotalGold(Context ctx, int totalGold) {
        Editor edit = getPreferences(ctx).edit();
        edit.putInt("total_gold", totalGold);
        edit.commit();
    }

    public static void setChatFriends(Context ctx, String friends) {
        Editor edit = getPreferences(ctx).edit();
        edit.putString("chat_friends", friends);
        edit.commit();
    }

    public static String getChatFriends(Context ctx) {
        return getPreferences(ctx).getString("chat_friends", "");
    }

    // 是否显示钱包提示
    public static void markWalletTipsShown(Context context) {
        Editor edit = getPreferences(context).edit();
        // Writes false, so isWalletTipsEnabled reports false after the first call; before that it
        // reports true.
        edit.putBoolean("wallet_tips_switch", false);
        edit.commit();
    }

    public static boolean isWalletTipsEnabled(Context context) {
        return getPreferences(context).getBoolean("wallet_tips_switch", true);
    }

    // cookie相关
    public static void setCookieTag(Context context, String cookieTag) {
        Editor edit = getPreferences(context).edit();
        edit.putString("cookie_tag", cookieTag);
        edit.commit();
    }

    public static String getCookieTag(Context context) {
        return getPreferences(context).getString("cookie_tag", "");
    }

    // 版本号
    public static void setAppVersion(Context context, int version) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("app_version", version);
        edit.commit();
    }

    public static int getAppVersion(Context context) {
        // Returns 0 when no version was stored.
        return getPreferences(context).getInt("app_version", 0);
    }

    // 设备信息
    public static void setDeviceIdJson(Context context, String deviceIdJson) {
        Editor edit = getPreferences(context).edit();
        edit.putString("device_id_json", deviceIdJson);
        edit.commit();
    }

    public static String getDeviceIdJson(Context context) {
        return getPreferences(context).getString("device_id_json", "");
    }

    // 是否有热门活动
    public static boolean hasHotActivity(Context context) {
        // Defaults to true until setHasHotActivity stores a value.
        return getPreferences(context).getBoolean("has_hot_activity", true);
    }

    public static void setHasHotActivity(Context context, boolean hot) {
        Editor edit = getPreferences(context).edit();
        edit.putBoolean("has_hot_activity", hot);
        edit.commit();
    }

    // 清除用户信息
    public static void clearUserSession(Context ctx) {
        // Resets only user_id, user_mobile_bind and total_gold, in one commit; other keys, such as
        // user_login_v2, password and http_token, keep their values.
        Editor editor = getPreferences(ctx).edit();
        editor.putString("user_id", "");
        editor.putBoolean("user_mobile_bind", false);
        editor.putInt("total_gold", 0);
        editor.commit();

        // Cancels this app's notifications. Any exception is printed and swallowed, so the reset
        // already committed stays in effect. This includes the NullPointerException from a null
        // ctx, which the preferences step above survived through the application fallback.
        try {
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用户信息
    public static UserInfo getUser(Context ctx) {
        // Only the id is kept in preferences; the full UserInfo comes from UserInfoStore using the
        // stored id. That id is "" before setUser and after clearUserSession.
        return ctx == null ? null : UserInfoStore.findUserInfo(ctx, getPreferences(ctx).getString("user_id", ""));
    }

    // 保存用户信息
    public static void setUser(Context ctx, UserInfo userInfo) {
        Editor editor = getPreferences(ctx).edit();
        // Stores just the id taken from userInfo, which must not be null; the rest of the object
        // is not written here.
        editor.putString("user_id", userInfo.getUser_id());
        editor.commit();
    }

    // 获取用户userid
    public static String getUserId(Context ctx) {
        // Returns "" when no user was set, or after clearUserSession.
        return getPreferences(ctx).getString("user_id", "");
    }

    // 订单编号
    public static void setOrderNo(Context context, String orderNumber) {
        Editor editor = getPreferences(context).edit();
        editor.putString("order_no", orderNumber);
        editor.commit();
    }

    // 手机号
    public static void setPhoneNumber(Context context, String phoneNumber) {
        Editor editor = getPreferences(context).edit();
        editor.putString("phone_nu", phoneNumber);
        editor.commit();
    }

    public static String getPhoneNumber(Context context) {
        return getPreferences(context).getString("phone_nu", "");
    }

    // 保存销售姓名
    public static void setSaleName(Context context, String saleName) {
        Editor editor = getPreferences(context).edit();
        editor.putString("salename", saleName);
        editor.commit();
    }

    public static String getSaleName(Context context) {
        return getPreferences(context).getString("salename", "");
    }

    // 保存销售手机号码
    public static void setSaleMobile(Context context, String saleMobile) {
        Editor editor = getPreferences(context).edit();
        editor.putString("salemobile", saleMobile);
        editor.commit();
    }

    public static String getSaleMobile(Context context) {
        return getPreferences(context).getString("salemobile", "");
    }

    // SYS信息
    private static String cachedSysInfo = null;

    /**
     * Builds the JSON once per process and then returns the cached string, so later calls ignore
     * their context and never see device or resource changes. On the first call a null context
     * throws NullPointerException at getResources.
     */
    public static String getSysInfoJson(Context context) {
        if (cachedSysInfo == null) {
            getVersionString(context);
            String devModel = android.os.Build.MODEL;
            String sysVer = android.os.Build.VERSION.RELEASE;

            // The fields are the app name from resources, a fixed app_ver string, Build.MODEL, the
            // literal "android_os", Build.VERSION.RELEASE and version "1", serialized with Gson.
            ModelSys sysInfo = new ModelSys();
            sysInfo.setApp_name(context.getResources().getString(R.string.app_name));
            sysInfo.setApp_ver("3.4.2");
            sysInfo.setDev_model(devModel);
            sysInfo.setSys_name("android_os");
            sysInfo.setSys_ver(sysVer);
            sysInfo.setVersion("1");
            cachedSysInfo = new Gson().toJson(sysInfo);
        }
        return cachedSysInfo;
    }

    /**
     * Holds the channel from ChannelUtils once a non-null value is returned; a null result is not
     * kept, so the lookup runs again on the next call.
     */
    private static String cachedChannel = null;

    public static String getChannel(Context context) {
        if (cachedChannel == null) {
            cachedChannel = ChannelUtils.getChannel(context, "channel_null");
        }
        return cachedChannel;
    }

    /**
     * Joins versionName and versionCode with a comma, e.g. "2.1,21" for name 2.1 and code 21, and
     * returns null if the package lookup throws.
     */
    private static String getVersionString(Context context) {
        String version = null;
        try {
            PackageInfo pkinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pkinfo.versionName + "," + pkinfo.versionCode;
        } catch (Exception e) {
        }

        return version;
    }

    // 广点通
    public static void markGuangDianTongShown(Context context) {
        Editor edit = getPreferences(context).edit();
        // Writes true; before the first call the getter returns false, the reverse of the
        // first-launch flags.
        edit.putBoolean("guang_dian_tong", true);
        edit.commit();
    }

    public static boolean isGuangDianTongShown(Context context) {
        return getPreferences(context).getBoolean("guang_dian_tong", false);
    }

    // 启动页url
    public static void setSplashUrl(Context context, String url) {
        Editor edit = getPreferences(context).edit();
        edit.putString("splash_url", url);
        edit.commit();
    }

    public static String getSplashUrl(Context context) {
        return getPreferences(context).getString("splash_url", "");
    }

    /**
     * Defaults to true; markNew2Done writes false.
     */
    public static boolean isNew2(Context context) {
        return getPreferences(context).getBoolean("is_new2", true);
    }

    public static void markNew2Done(Context context) {
        Editor edit = getPreferences(context).edit();
        edit.putBoolean("is_new2", false);
        edit.commit();
    }

    /**
     * The stored value is the reference time: the cache is expired once more than 604800000 ms (7
     * days) have passed since it. With the default 0, any currentTime above 604800000 counts as
     * expired. A stored time later than currentTime gives a negative difference, which counts as
     * fresh. The int product stays well below Integer.MAX_VALUE.
     */
    public static boolean isCacheExpired(Context context, long currentTime) {
        long cacheExpires = getPreferences(context).getLong("cache_expires", 0);
        return currentTime - cacheExpires > 7 * 24 * 60 * 60 * 1000;// 缓存一周
    }

    public static void setCacheExpires(Context context, long cacheExpires) {
        Editor edit = getPreferences(context).edit();
        edit.putLong("cache_expires", cacheExpires);
        edit.commit();
    }

    public static String getUserJid(Context context) {
        return getPreferences(context).getString("user_jid", "");
    }

    public static void setUserJid(Context context, String userJid) {
        Editor edit = getPreferences(context).edit();
        edit.putString("user_jid", userJid);
        edit.commit();
    }

    // 知识点 年级
    public static String getKnowledgeGrade(Context context) {
        return getPreferences(context).getString("knowledge_grade", "");
    }

    public static void setKnowledgeGrade(Context context, String grade) {
        Editor edit = getPreferences(context).edit();
        edit.putString("knowledge_grade", grade);
        edit.commit();
    }

    // 知识点 科目
    public static String getKnowledgeSubject(Context context) {
        return getPreferences(context).getString("knowledge_subject", "");
    }

    public static void setKnowledgeSubject(Context context, String subject) {
        Editor edit = getPreferences(context).edit();
        edit.putString("knowledge_subject", subject);
        edit.commit();
    }

    // 知识点 出版社
    public static String getKnowledgePress(Context context) {
        return getPreferences(context).getString("knowledge_press", "");
    }

    public static void setKnowledgePress(Context context, String press) {
        Editor edit = getPreferences(context).edit();
        edit.putString("knowledge_press", press);
        edit.commit();
    }

    // 知识点 教材书名
    public static String getKnowledgeBook(Context context) {
        return getPreferences(context).getString("knowledge_book", "");
    }

    public static void setKnowledgeBook(Context context, String book) {
        Editor edit = getPreferences(context).edit();
        edit.putString("knowledge_book", book);
        edit.commit();
    }

    // 知识点 年级ID
    public static int getKnowledgeGradeId(Context context) {
        // Returns -1 when no grade id was stored; clearKnowledge writes -1 back.
        return getPreferences(context).getInt("knowledge_grade_id", -1);
    }

    public static boolean setKnowledgeGradeId(Context context, int gradeId) {
        // Returns false and writes nothing when the stored id already equals gradeId, and returns
        // true after writing. E.g. unset (-1) then 5 returns true, a second 5 returns false, and
        // passing -1 while unset returns false. The subject, press and book id setters below
        // behave the same way.
        if (getKnowledgeGradeId(context) == gradeId) {
            return false;
        }
        Editor edit = getPreferences(context).edit();
        edit.putInt("knowledge_grade_id", gradeId);
        edit.commit();
        return true;
    }

    // 知识点 科目ID
    public static int getKnowledgeSubjectId(Context context) {
        return getPreferences(context).getInt("knowledge_subject_id", -1);
    }

    public static boolean setKnowledgeSubjectId(Context context, int subjectId) {
        if (getKnowledgeSubjectId(context) == subjectId) {
            return false;
        }
        Editor edit = getPreferences(context).edit();
        edit.putInt("knowledge_subject_id", subjectId);
        edit.commit();
        return true;
    }

    // 知识点 出版社ID
    public static int getKnowledgePressId(Context context) {
        return getPreferences(context).getInt("knowledge_press_id", -1);
    }

    public static boolean setKnowledgePressId(Context context, int pressId) {
        if (getKnowledgePressId(context) == pressId) {
            return false;
        }
        Editor edit = getPreferences(context).edit();
        edit.putInt("knowledge_press_id", pressId);
        edit.commit();
        return true;
    }

    // 知识点 教材书名ID
    public static int getKnowledgeBookId(Context context) {
        return getPreferences(context).getInt("knowledge_book_id", -1);
    }

    public static boolean setKnowledgeBookId(Context context, int bookId) {
        if (getKnowledgeBookId(context) == bookId) {
            return false;
        }
        Editor edit = getPreferences(context).edit();
        edit.putInt("knowledge_book_id", bookId);
        edit.commit();
        return true;
    }

    // 清除知识点选择内容
    public static void clearKnowledge(Context context) {
        // Resets all eight keys in a single commit, the names to "" and the ids to -1. These match
        // the getters' defaults, so the selection reads as never set.
        Editor edit = getPreferences(context).edit();
        edit.putString("knowledge_book", "");
        edit.putString("knowledge_press", "");
        edit.putString("knowledge_subject", "");
        edit.putString("knowledge_grade", "");

        edit.putInt("knowledge_book_id", -1);
        edit.putInt("knowledge_press_id", -1);
        edit.putInt("knowledge_subject_id", -1);
        edit.putInt("knowledge_grade_id", -1);
        edit.commit();
    }

    // 选择老师- 科目
    public static String getTeacherPrefixSubject(Context context) {
        return getPreferences(context).getString("selected_teacher_prefix_subject", "");
    }

    public static void setTeacherPrefixSubject(Context context, String subject) {
        Editor edit = getPreferences(context).edit();
        edit.putString("selected_teacher_prefix_subject", subject);
        edit.commit();
    }

    /**
     * Stored as a string, unlike the int knowledge ids.
     */
    public static void setTeacherPrefixSubjectId(Context context, String subjectId) {
        Editor edit = getPreferences(context).edit();
        edit.putString("selected_teacher_prefix_subject_id", subjectId);
        edit.commit();
    }

    // 选择老师- 年级
    public static String getTeacherPrefixGrade(Context context) {
        return getPreferences(context).getString("selected_teacher_prefix_grade", "");
    }

    public static void setTeacherPrefixGrade(Context context, String subject) {
        Editor edit = getPreferences(context).edit();
        edit.putString("selected_teacher_prefix_grade", subject);
        edit.commit();
    }

    public static void setTeacherPrefixGradeId(Context context, String subjectId) {
        Editor edit = getPreferences(context).edit();
        edit.putString("selected_teacher_prefix_grade_id", subjectId);
        edit.commit();
    }

    // 视频列表 new 标识
    public static int getVideoNewFlag(Context context, String videoId) {
        // Builds a key for each video, e.g. videoId "42" reads "video_new_42"; returns 1 when that
        // key was never written.
        return getPreferences(context).getInt("video_new_" + videoId, 1);
    }

    // 设置推荐保存的年级名称
    public static void setRecommendGradeSetting(Context context, String limit) {
        Editor editor = getPreferences(context).edit();
        editor.putString("recomment_grade_setting", limit);
        editor.commit();
    }

    // 推荐保存的年级名称
    public static String getRecommendGradeSetting(Context context) {
        return getPreferences(context).getString("recomment_grade_setting", "");
    }

    // 设置推荐保存的年级id
    public static void setRecommendGradeId(Context context, int gradeId) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("recomment_gradeId_setting", gradeId);
        edit.commit();
    }

    // 推荐保存的年级id
    public static int getRecommendGradeId(Context context) {
        // Returns -1 when no id was stored, the same sentinel the knowledge ids use.
        return getPreferences(context).getInt("recomment_gradeId_setting", -1);
    }

    // 设置推荐保存的科目名称
    public static void setRecommendSubjectSetting(Context context, String limit) {
        Editor editor = getPreferences(context).edit();
        editor.putString("recomment_subject_setting", limit);
        editor.commit();
    }

    // 推荐保存的科目名称
    public static String getRecommendSubjectSetting(Context context) {
        return getPreferences(context).getString("recomment_subject_setting", "");
    }

    // 设置推荐保存的科目id
    public static void setRecommendSubjectId(Context context, int gradeId) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("recomment_subjectId_setting", gradeId);
        edit.commit();
    }

    // 推荐保存的科目id
    public static int getRecommendSubjectId(Context context) {
        return getPreferences(context).getInt("recomment_subjectId_setting", -1);
    }

    // 设置推荐保存的知识点名称
    public static void setRecommendKnowledgeSetting(Context context, String limit) {
        Editor editor = getPreferences(context).edit();
        editor.putString("recomment_knowledge_setting", limit);
        editor.commit();
    }

    // 练习保存的年级科目
    public static String getExerciseGradeSubject(Context context) {
        return getPreferences(context).getString("exercise_grade_subject", "");
    }

    public static void setExerciseGradeSubject(Context context, String gradeSubject) {
        Editor editor = getPreferences(context).edit();
        editor.putString("exercise_grade_subject", gradeSubject);
        editor.commit();
    }

    // 推荐保存的知识点名称
    public static String getRecommendKnowledgeSetting(Context context) {
        return getPreferences(context).getString("recomment_knowledge_setting", "");
    }

    // 设置推荐保存的知识点id
    public static void setRecommendKnowledgeId(Context context, int gradeId) {
        Editor edit = getPreferences(context).edit();
        edit.putInt("recomment_knowledgeId_setting", gradeId);
        edit.commit();
    }

    // 推荐保存的知识点id
    public static int getRecommendKnowledgeId(Context context) {
        return getPreferences(context).getInt("recomment_knowledgeId_setting", -1);
    }

    // 保存key value字符串
    public static void putString(Context context, String key, String value) {
        // Writes under any key the caller gives, in the same namespace as the fixed keys here;
        // e.g. the key "user_id" would replace the stored id that getUser reads.
        Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // 获取key对应的值
    public static String getString2(Context context, String key) {
        // Returns "" for an absent key, the same as for a stored empty string.
        return getPreferences(context).getString(key, "");
    }

    // 保存图片剪裁文件url
    public static void setCropImagePath(Context context, String cropImagePath) {
        Editor editor = getPreferences(context).edit();
        editor.putString("crop_image_path", cropImagePath);
        editor.commit();
    }

    // 获取图片剪裁文件url
    public static String getCropImagePath(Context context) {
        return getPreferences(context).getString("crop_image_path", "");
    }

}
