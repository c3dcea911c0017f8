package com.calsazo.education.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.R;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.AnswerRepository;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.api.TeacherCourseService;
import com.calsazo.education.model.ClassModel;
import com.calsazo.education.model.GradeItem;
import com.calsazo.education.model.UserInfo;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.calsazo.education.widget.ConfirmDialog;
import com.calsazo.util.UiUtils;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import song.image.crop.CropImageActivity;

/**
 * App-wide helpers: tap debouncing, toasts, login and membership state, the gold purchase flow,
 * grade/subject lists, formatting, password hashing and the compressed answer cache.
 */
public final class CommonUtils {

    /** Taps closer together than this are dropped by isFastClick. */
    private static final long FAST_CLICK_MS = 800L;

    /** Starts one interval in the past, so the very first tap is never taken as a repeat. */
    private static long lastClickTime = -FAST_CLICK_MS;

    /**
     * Request code of the login (and, for the audio dialog, recharge) screens the purchase helpers
     * open; the screens hand that result to handleActivityResult.
     */
    private static final int REQUEST_ACCOUNT = 1;

    /** buyCourse item kinds: an explanation (audio/whiteboard) or an exercise set. */
    private static final int BUY_EXPLANATION = 1;
    private static final int BUY_EXERCISE_SET = 2;

    /** The user_status of a teacher's account; students' accounts carry another or none. */
    private static final String USER_STATUS_TEACHER = "2";

    /** Subjects by kind (0-based; subject id = kind + 1; kind 9 means "all" in the history filter). */
    private static final String[] SUBJECT_NAMES = { "数学", "物理", "化学", "语文", "英语", "生物", "政治", "历史", "地理" };
    /**
     * Same order as SUBJECT_NAMES; getClassModel checks only the names' length, so both arrays
     * must stay the same length.
     */
    private static final int[] SUBJECT_ICONS = { R.drawable.subject_math, R.drawable.subject_physics,
            R.drawable.subject_chemistry, R.drawable.subject_chinese, R.drawable.subject_english,
            R.drawable.subject_biology, R.drawable.subject_politics, R.drawable.subject_history,
            R.drawable.subject_geography };

    /** Teacher star icons for 1 to 5 stars: on white rows, and drawn over the teacher's cover photo. */
    private static final int[] STAR_ICONS = { R.drawable.teacher_star_1, R.drawable.teacher_star_2,
            R.drawable.teacher_star_3, R.drawable.teacher_star_4, R.drawable.teacher_star_5 };
    /**
     * Indexed with star - 1 like STAR_ICONS, whose length getStarDrawable checks, so this table
     * must keep at least as many entries.
     */
    private static final int[] STAR_ICONS_ON_COVER = { R.drawable.teacher_star_cover_1, R.drawable.teacher_star_cover_2,
            R.drawable.teacher_star_cover_3, R.drawable.teacher_star_cover_4, R.drawable.teacher_star_cover_5 };

    // ---------------------------------------------------------------- taps, toasts, screens

    /**
     * True when this tap comes within FAST_CLICK_MS of the last accepted one; callers then drop it.
     * One clock is shared by every screen, so a burst of taps anywhere starts one action.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime keeps counting through sleep and ignores wall clock changes, so a
        // changed clock cannot block taps.
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        // Only accepted taps move the clock: taps at 0, 500 and 1000 ms start actions at 0 and
        // 1000, and the tap at 500 is dropped.
        lastClickTime = now;
        return false;
    }

    /** Request locks: when isLocked and shouldSkipRequest last let a request through. */
    private static long lastLockTime = -FAST_CLICK_MS;
    /**
     * Both start one interval back, like lastClickTime, so the first lock and the first request
     * always pass.
     */
    private static long lastRequestTime = -FAST_CLICK_MS;

    /**
     * The lock a paying or accepting request takes for FAST_CLICK_MS: true while one taken before
     * is held, and the caller then sends nothing. Taps on other views do not take it.
     */
    public static synchronized boolean isLocked() {
        long now = SystemClock.elapsedRealtime();
        // The lock is time only: it lapses FAST_CLICK_MS after it was taken, whether or not the
        // request has answered.
        if (now - lastLockTime < FAST_CLICK_MS) {
            return true;
        }
        lastLockTime = now;
        return false;
    }

    /** True when a detail request went out less than FAST_CLICK_MS ago, so this repeat is skipped. */
    public static synchronized boolean shouldSkipRequest() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRequestTime < FAST_CLICK_MS) {
            return true;
        }
        lastRequestTime = now;
        return false;
    }

    public static void showToast(Activity activity, String message) {
        UiUtils.showToast(activity, message);
    }

    public static void showNetworkError(Context context) {
        UiUtils.showToast(context, "没有网络了，检查一下吧！");
    }

    /** Brings the running home screen back to the top, closing the screens above it. */
    public static void openHome(Activity home) {
        if (home != null) {
            Intent intent = new Intent(home, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses the running home screen, which gets onNewIntent,
            // instead of making a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            home.startActivity(intent);
        }
    }

    /**
     * Opens the question camera the way the launcher shortcut and CropImage's retake do: the home
     * screen is brought to the top with type "openCamera" and opens its camera.
     */
    public static void openCamera(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // With SINGLE_TOP a running home screen receives the "type" extra through onNewIntent, not
        // through a new onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", "openCamera");
        activity.startActivity(intent);
    }

    /** Opens the screen of this app whose class name (without package) is given; a missing one opens nothing. */
    public static void gotoActivityByName(Activity activity, String name) {
        Intent intent = new Intent();
        // The name is joined to this app's package name with a dot, so it must be a class name
        // relative to that package.
        intent.setClassName(activity, activity.getPackageName() + "." + name);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isIntentAvailable(Context context, String action) {
        return !context.getPackageManager()
                .queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Large and extra-large screens count as tablets. */
    public static boolean isPad(Context context) {
        // The mask keeps only the size bits; LARGE and XLARGE are the values at or above LARGE.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** True when the list is empty or its first row sits fully at the top. */
    public static boolean isScrollAtTop(AbsListView listView) {
        if (listView.getChildCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        // A first row whose top sits above the padding is partly scrolled away, so the list is not
        // at the top.
        return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
    }

    // ---------------------------------------------------------------- login and membership

    public static boolean isLoggedIn(Context context) {
        return AppPreferences.isLoggedIn(context);
    }

    public static boolean isCurrentUser(String userId, Context context) {
        // An empty or null id never matches, even when no user id is stored.
        return !TextUtils.isEmpty(userId) && userId.equals(AppPreferences.getUserId(context));
    }

    /** The stored user id as a number; 0 when none is stored or it is not numeric. */
    public static int getUserId(Context context) {
        try {
            // parseInt also throws NumberFormatException for null and for numbers past the int
            // range, so those give 0 too.
            return Integer.parseInt(AppPreferences.getUserId(context));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Unread replies to the user's questions plus unread replies to the user's answers. */
    public static int getUnreadMsgCount(Context context) {
        return AppPreferences.getMyAskMsgCount(context) + AppPreferences.getMyAnswerMsgCount(context);
    }

    /**
     * Member from the stored vip_type: "2" trial member and "3" full member are members;
     * "1" normal, "4" expired and "0" (logged out / unknown) are not.
     */
    public static boolean isMember(Context context) {
        String vipType = AppPreferences.getVipType(context);
        // The constant comes first, so a null vip_type simply counts as no member.
        return "2".equals(vipType) || "3".equals(vipType);
    }

    /**
     * Members may comment on, and open, every exercise set without buying it; everyone else only
     * the sets they bought (the detail's isPay).
     */
    public static boolean isCommentEnabled(Context context) {
        return isMember(context);
    }

    /** The logged-in account is a teacher's: its user_status (用户身份) is USER_STATUS_TEACHER. */
    public static boolean isTeacherAccount(Context context) {
        // A logged-out session is never a teacher's, whatever user data is still stored.
        UserInfo user = isLoggedIn(context) ? AppPreferences.getUser(context) : null;
        return user != null && USER_STATUS_TEACHER.equals(user.getUser_status());
    }

    // ---------------------------------------------------------------- asking a teacher

    /**
     * Asks a teacher to explain a question: the ask dialog, then on confirm the request through
     * TeacherApi.sendFeudQuestToTeacher, or first the login (requestCode) for a logged-out user.
     * The ask costs no gold at any vipLevel; the callback hears a sent ask.
     */
    public static void showTeacherAskDialog(Activity activity, int vipLevel, int requestCode, PurchaseCallback callback,
            String questionId, String subjectId, String teacherId) {
        // Three ids, in this order, make AskConfirmListener send the ask to a teacher.
        new ConfirmDialog(activity, "取消", "发送请求", "向老师请求讲解",
                new AskConfirmListener(activity, requestCode, callback, questionId, subjectId, teacherId)).show();
    }

    /**
     * Asks the named teacher for the explanation he recorded (audioId): the ask dialog, then on
     * confirm the explanation is requested on the membership (VipApi.useProduct, type 1), or first
     * the login (requestCode). The server checks the membership, so vipLevel is not sent.
     */
    public static void showAudioAskDialog(Activity activity, int vipLevel, int requestCode, PurchaseCallback callback,
            String audioId, String teacherNickname) {
        // One id makes AskConfirmListener request the explanation on the membership.
        new ConfirmDialog(activity, "取消", "发送请求", "向<font color='#3689d5'>" + teacherNickname + "</font>老师请求讲解",
                new AskConfirmListener(activity, requestCode, callback, audioId)).show();
    }

    // ---------------------------------------------------------------- gold purchases

    /** True when the stored gold balance (the total refreshGold fetches) holds any gold to pay with. */
    public static boolean hasEnoughBalance(Context context) {
        // Any gold above 0 counts; the price is not compared with it here.
        return AppPreferences.getTotalGold(context) > 0;
    }

    /**
     * True once the wallet tip (the purchase confirmation shown by showPurchaseDialog) has been
     * seen; later purchases then skip it. The server still checks and charges the gold.
     */
    public static boolean canPayDirectly(Context context) {
        return !AppPreferences.isWalletTipsEnabled(context);
    }

    /**
     * Buys explanations after a confirmation: logged-out users are sent to log in first (request
     * code 1). On confirm the gold balance is checked, then ids[0] is bought, or the recharge
     * dialog opens under requestCode. A price of 0 or less means the price is not known here.
     */
    public static void showPurchaseDialog(Activity activity, int price, int requestCode, PurchaseCallback callback,
            String... ids) {
        if (!isLoggedIn(activity)) {
            // The login always opens with REQUEST_ACCOUNT (1), whatever requestCode was passed;
            // requestCode is kept for the recharge.
            UiUtils.gotoLoginForResult(activity, REQUEST_ACCOUNT);
            return;
        }
        // Marked before the dialog shows, so a dialog the user cancels still counts as seen.
        AppPreferences.markWalletTipsShown(activity);
        // Price 30 reads "确定花费30金币购买该讲解吗？"; a price of 0 or less leaves the amount out.
        String message = price > 0 ? "确定花费" + price + "金币购买该讲解吗？" : "确定购买该讲解吗？";
        new ConfirmDialog(activity, 1, message, "取消", "购买",
                new CourseConfirmListener(activity, price, requestCode, callback, ids)).show();
    }

    public static void showPurchaseDialog(Activity activity, PurchaseCallback callback, String audioId) {
        // Price 0, so the dialog shows no amount.
        showPurchaseDialog(activity, 0, REQUEST_ACCOUNT, callback, audioId);
    }

    /** Buys an exercise set from its buy button: login first, then the gold check and the buy. */
    public static void startPurchase(Activity activity, int price, int requestCode, PurchaseCallback callback,
            String exercisesId) {
        if (!isLoggedIn(activity)) {
            UiUtils.gotoLoginForResult(activity, REQUEST_ACCOUNT);
            return;
        }
        // BUY_EXERCISE_SET makes buyCourse buy exercisesId as an exercise set.
        checkGoldAndBuy(activity, price, BUY_EXERCISE_SET, 0, requestCode, callback, exercisesId);
    }

    /** Fetches the gold total; GoldCheckCallback then buys or offers to recharge. */
    public static void checkGoldAndBuy(Activity activity, int price, int playType, int viewMode, int requestCode,
            PurchaseCallback callback, String... ids) {
        AnswerRepository api = new AnswerRepository(activity);
        // The gold total is fetched fresh here, not read from the stored value that
        // hasEnoughBalance uses.
        api.setListener(new GoldCheckCallback(activity, price, playType, viewMode, callback, ids, requestCode));
        api.fetchTotalGold();
    }

    /**
     * Buys ids[0] with a waiting dialog: an explanation through buyAudio, recorded as bought
     * locally (BuyLessonCallback), or an exercise set through buyExercises (BuyAudioCallback).
     * viewMode is how the confirmation was shown and does not change the buy.
     */
    public static void buyCourse(Activity activity, int playType, int viewMode, PurchaseCallback callback,
            String... ids) {
        AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(activity);
        // The dialog is shown before the request goes out and is handed to the buy callback with
        // it.
        dialog.show();
        // Any playType other than BUY_EXPLANATION buys an exercise set.
        if (playType == BUY_EXPLANATION) {
            AudioApi api = new AudioApi(activity);
            // Only ids[0] is bought; further ids play no part in this call.
            api.setListener(new BuyLessonCallback(activity, dialog, ids[0], callback));
            api.buyAudio(ids[0]);
        } else {
            TeacherCourseService service = new TeacherCourseService(activity);
            service.setListener(new BuyAudioCallback(activity, dialog, callback));
            service.buyExercise(ids[0]);
        }
    }

    public static void showRechargeDialog(Activity activity, int requestCode) {
        new ConfirmDialog(activity, 1, "金币不足，是否去充值？", "取消", "去充值",
                new RechargeConfirmListener(activity, requestCode)).show();
    }

    /**
     * After a login: what the login and profile replies do not carry, and the contact sync does
     * not bring, is fetched: the gold total.
     */
    public static void syncAfterLogin(Context context) {
        refreshGold(context);
    }

    /** Fetches the gold total into the preferences. */
    public static void refreshGold(Context context) {
        AnswerRepository api = new AnswerRepository(context);
        api.setListener(new GoldQueryCallback(context));
        api.fetchTotalGold();
    }

    /** Result of a login or recharge opened by the purchase helpers: when logged in, the gold total is fetched. */
    public static void handleActivityResult(Activity activity, int resultCode, Intent data) {
        // Only RESULT_CANCELED skips the fetch; any other result code counts, as long as a user is
        // logged in now.
        if (resultCode != Activity.RESULT_CANCELED && isLoggedIn(activity)) {
            refreshGold(activity);
        }
    }

    // ---------------------------------------------------------------- grades, subjects, stars

    /** The teacher grade list TeacherApi.getGradeList stores ("teacherSubjectPref"). */
    public static ArrayList<GradeItem> getGradeList(Context context) {
        // Mode 0 is the value of MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("teacherSubjectPref", 0);
        ArrayList<GradeItem> grades = new ArrayList<GradeItem>();
        // Entries are read by index up to the stored count; a missing id or name comes back as
        // empty text.
        for (int i = 0; i < prefs.getInt("teacher_grade_count", 0); i++) {
            grades.add(new GradeItem(prefs.getString("teacher_grade_id" + i, ""),
                    prefs.getString("teacher_grade_name" + i, "")));
        }
        return grades;
    }

    public static int getGradeCount(Context context) {
        return context.getSharedPreferences("teacherSubjectPref", 0).getInt("teacher_grade_count", 0);
    }

    /** The student grade list cached in "grade_subject" (grade_count, gradeItem_id/name + i). */
    public static ArrayList<GradeItem> getGradeItems(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
        ArrayList<GradeItem> grades = new ArrayList<GradeItem>();
        for (int i = 0; i < prefs.getInt("grade_count", 0); i++) {
            grades.add(new GradeItem(prefs.getString("gradeItem_id" + i, ""), prefs.getString("gradeItem_name" + i, "")));
        }
        return grades;
    }

    /** The subject list cached in "grade_subject" (subject_name_count, subject_id/name + i). */
    public static ArrayList<GradeItem> getSubjectList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("grade_subject", Context.MODE_PRIVATE);
        ArrayList<GradeItem> subjects = new ArrayList<GradeItem>();
        for (int i = 0; i < prefs.getInt("subject_name_count", 0); i++) {
            subjects.add(new GradeItem(prefs.getString("subject_id" + i, ""), prefs.getString("subject_name" + i, "")));
        }
        return subjects;
    }

    public static int getSubjectCount(Context context) {
        return context.getSharedPreferences("grade_subject", Context.MODE_PRIVATE).getInt("subject_name_count", 0);
    }

    /** Subject name and icon of a 0-based subject kind; null outside the table. */
    public static ClassModel getClassModel(int kind) {
        // Kind 9, "all" in the history filter, lies outside the table and gives null.
        if (kind < 0 || kind >= SUBJECT_NAMES.length) {
            return null;
        }
        return new ClassModel(SUBJECT_NAMES[kind], SUBJECT_ICONS[kind]);
    }

    /** Icon for 1 to 5 stars (onWhite: list rows, otherwise over the cover photo); 0 for no stars. */
    public static int getStarDrawable(int star, boolean onWhite) {
        // Star 5 maps to index 4; 0, negatives and anything above 5 give 0, which names no
        // resource.
        if (star < 1 || star > STAR_ICONS.length) {
            return 0;
        }
        return onWhite ? STAR_ICONS[star - 1] : STAR_ICONS_ON_COVER[star - 1];
    }

    /** Index of the object whose "_id" equals id, or 0 (the first) when none does. */
    public static int findPositionById(JSONArray array, Object id) {
        return findPosition(array, "_id", id);
    }

    /** Index of the object whose "code" equals code, or 0 (the first) when none does. */
    public static int findPositionByCode(JSONArray array, Object code) {
        return findPosition(array, "code", code);
    }

    private static int findPosition(JSONArray array, String key, Object value) {
        for (int i = 0; i < array.length(); i++) {
            // Values are compared as text, so the number 3 matches "3"; a null value becomes the
            // text "null".
            if (String.valueOf(value).equals(array.optJSONObject(i).optString(key))) {
                return i;
            }
        }
        // No match falls back to the first entry, which looks the same as a match at index 0.
        return 0;
    }

    // ---------------------------------------------------------------- text

    public static String getDisplayName(String nickname, String name) {
        // A null or empty nickname falls back to name, which may itself be null.
        return TextUtils.isEmpty(nickname) ? name : nickname;
    }

    /** Counts of ten thousand and more read like "1.2万". */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Locale.US keeps a dot as the decimal point: 12345 gives "1.2万" and 10000 gives "1.0万".
        return String.format(Locale.US, "%.1f万", count / 10000.0);
    }

    /** Same text as TimeFormatUtils.formatDate, e.g. 2015年3月5日. */
    public static String formatDate(Calendar calendar) {
        return TimeFormatUtils.formatDate(calendar.getTimeInMillis());
    }

    /** The rating label followed by the student's comment, when there is one. */
    public static String formatEvaluateStatus(String comment, String status) {
        // Comment "讲得清楚" with status "已好评" gives "已好评：讲得清楚".
        return TextUtils.isEmpty(comment) ? status : status + "：" + comment;
    }

    /** Comment types: 1 good, 2 medium, 3 bad. */
    public static String getCommentTypeText(Activity activity, int type) {
        switch (type) {
            case 1:
                return "已好评";
            case 2:
                return "已中评";
            case 3:
                return "已差评";
            default:
                return "";
        }
    }

    public static boolean containsChinese(String text) {
        // Only CJK ideographs from U+4E00 to U+9FA5 count; Chinese punctuation such as "，" on its
        // own does not.
        return text != null && text.matches(".*[\\u4e00-\\u9fa5].*");
    }

    // ---------------------------------------------------------------- images

    /** Closes the stream when there is one (IoUtils.closeQuietly needs a non-null one). */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            IoUtils.closeQuietly(closeable);
        }
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Centre square of the bitmap, for the square cells of the image grid. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // A square, immutable source can come back as the same bitmap, not a copy.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    /** Writes the bitmap as JPEG to dir + name, creating dir. */
    public static void saveImage(Bitmap image, String dir, String name) {
        // The result of mkdirs is not checked; a directory that could not be made shows up as the
        // FileNotFoundException caught below.
        new File(dir).mkdirs();
        try {
            OutputStream os = new FileOutputStream(new File(dir, name));
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                IoUtils.closeQuietly(os);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the crop screen (request code 6709) on the image at path and returns the path the
     * cropped image is written to; the caller uses it when the crop comes back.
     */
    public static String prepareImage(Activity activity, String path) {
        // A new name on each call (the current millis), so an earlier crop's file is not
        // overwritten.
        File output = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setData(Uri.fromFile(new File(path)));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        // The caller's onActivityResult must match 6709 to pick up this crop.
        activity.startActivityForResult(intent, 6709);
        return output.getPath();
    }

    // ---------------------------------------------------------------- HTTP (used off the main thread)

    public static byte[] httpGet(String url) {
        return http(url, null);
    }

    public static byte[] httpPost(String url, String entity) {
        return http(url, entity);
    }

    /** GET, or POST of body as UTF-8; the response body, or null on any failure. */
    private static byte[] http(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                OutputStream os = conn.getOutputStream();
                // The body has to be written before getResponseCode, which is what sends the
                // request.
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            // Any status other than 200 gives null, other 2xx codes such as 204 included.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream is = conn.getInputStream();
            IoUtils.copyStream(is, bytes);
            is.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, the early null return included.
                conn.disconnect();
            }
        }
    }

    // ---------------------------------------------------------------- hashing, ciphers, compression

    /**
     * Password sent to the server: MD5 hex of (MD5 hex of the password + the salt code the server
     * gave by getSaltcodeByMobile), lowercase, i.e. md5(md5(pwd) + salt).
     */
    public static String encryptPassword(String password, String saltCode) {
        String once = Md5Util.md5(password);
        // The salt is appended to the 32-character hex digest, not to the raw password.
        return once == null ? null : Md5Util.md5(once + saltCode);
    }

    /** SHA-1 of the UTF-8 text as lowercase hex. */
    public static String sha1(String text) {
        try {
            // Any failure, a null text included, comes back as null.
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reversible storage form of text: AES-128/CBC/PKCS5 with key = first 16 bytes of
     * SHA-256(key), a random IV put in front of the cipher text, the whole Base64 (NO_WRAP).
     */
    public static String encrypt(String key, String text) {
        try {
            // A fresh random IV on every call, so the same text encrypts to a different string
            // each time.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));
            // Layout: 16 IV bytes, then cipher text padded to a multiple of 16; 5 bytes of text
            // give 16 + 16 = 32 bytes, 44 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reverses encrypt; null when text was not made by encrypt with this key. */
    public static String decrypt(String key, String text) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // The first 16 bytes are the IV and the rest is cipher text. Input shorter than 16
            // bytes, bad Base64 and padding errors all land in the catch and give null.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOfRange(in, 0, 16))
                    .doFinal(in, 16, in.length - 16);
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException, IOException {
        // The key text is hashed with SHA-256 and cut to 16 bytes, so a key text of any length
        // gives an AES-128 key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** Cached answer text: gzip of the UTF-8 text, Base64 (NO_WRAP); null stays null. */
    public static String compress(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bytes);
            gzip.write(text.getBytes("UTF-8"));
            // close writes the gzip trailer, so the bytes are read only after it.
            gzip.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reverses compress; null for null or text compress did not make. */
    public static String decompress(String text) {
        if (text == null) {
            return null;
        }
        try {
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            IoUtils.copyStream(gzip, bytes);
            gzip.close();
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the byte into 0 to 255, so -1 prints as "ff", always two digits.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
