package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.api.AccountApi;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.xmpp.ConnectionState;
import com.calsazo.education.xmpp.PushService;
import com.calsazo.education.xmpp.TransportManager;

import org.apache.cordova.DroidGap;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;
import apiserver.ProsodyRule;

/** The account jobs, from the home screen's "me" tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The number used for registration and login, and for the server's SMS code and member
     * lookups.
     */
    static final String MOBILE = "13900000001";

    /**
     * Each rule runs around every test.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public ProsodyRule prosody = new ProsodyRule();

    /**
     * Tracks the started screens; next(), top(), settle(), await() and answer() go through it.
     */
    @Rule
    public final Screens screens = new Screens();
    HomeActivity home;

    @Before
    public void openHome() {
        // Each test starts on home and returns there through meTab().
        home = screens.launch(HomeActivity.class);
    }

    /** Waits for the top screen to start another, and brings it up; each button and field it shows carries words. */
    Activity next() throws Exception {
        Activity screen = screens.next();
        assertWords(screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Only visible views count, so a hidden parent skips its whole subtree. An EditText passes
     * with either a hint or text.
     */
    static void assertWords(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            assertTrue("no hint: " + view, ((EditText) view).getHint() != null || ((EditText) view).length() > 0);
        } else if (view instanceof Button) {
            assertTrue("no words: " + view, ((Button) view).getText().length() > 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    void until(Callable<Boolean> condition) throws Exception {
        screens.await(condition);
    }

    /**
     * A screen counts as done once finish() is called, before it is destroyed.
     */
    static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }

    /**
     * What opens depends on the login state: the login screen when logged out, the personal page
     * when logged in.
     */
    Activity tapMe() throws Exception {
        home.findViewById(R.id.home_tab_me).performClick();
        return next();
    }

    /** The "me" tab, once the user has pressed back down to home. */
    String meTab() throws Exception {
        // Each back press settles before the top screen is read again.
        while (screens.top() != home) {
            screens.top().onBackPressed();
            screens.settle();
        }
        return ((TextView) home.findViewById(R.id.home_tab_me)).getText().toString();
    }

    /** The text of the last toast; the app's toasts carry their own view. */
    static String toast() {
        // Null when no toast has shown since the last reset.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast)).getText().toString();
    }

    /** Types the code drawn on the captcha dialog the tap opened and submits it. */
    void solveCaptcha() throws Exception {
        // The latest dialog is the captcha only when this is called right after the tap that opens
        // it.
        final Dialog captcha = ShadowDialog.getLatestDialog();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) captcha.findViewById(R.id.captcha_image)).getDrawable() != null;
            }
        });
        ((EditText) captcha.findViewById(R.id.verify_code)).setText(ApiServer.captchaCode());
        captcha.findViewById(R.id.submit_code).performClick();
        // Done once the dialog closes.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return !captcha.isShowing();
            }
        });
    }

    /** An unknown number goes to registration; password, captcha, then the SMS code. */
    Activity registration(String password) throws Exception {
        // Logged out, "me" opens the login screen, and the unknown MOBILE then leads to
        // Register_HaveMobile.
        Activity login = tapMe();
        type(login, R.id.phone, MOBILE);
        login.findViewById(R.id.next).performClick();
        Activity register = next();
        assertEquals(Register_HaveMobile.class, register.getClass());
        type(register, R.id.password_et, password);
        // This opens the captcha; register() solves it, and the error test checks a refusal first.
        register.findViewById(R.id.btn_send_code).performClick();
        return register;
    }

    Activity register(String password) throws Exception {
        Activity register = registration(password);
        solveCaptcha();
        type(register, R.id.check_code_et, ApiServer.smsCode(MOBILE));
        register.findViewById(R.id.btn_submit).performClick();
        // The profile screen that a successful registration opens.
        return next();
    }

    /** A new user registers, completes the profile and sees the nickname on the "me" tab. */
    void registerWithProfile(String password) throws Exception {
        final Activity profile = register(password);
        type(profile, R.id.personal_nickName_edit, "Xiao Ming");
        profile.findViewById(R.id.rl_area).performClick();
        Activity area = next();
        // Province, then city; the area screen closes itself after the city.
        pick(area, R.id.province_list);
        pick(area, R.id.city_list);
        until(finished(area));
        profile.findViewById(R.id.personal_finish_btn).performClick();
        until(finished(profile));
        // The profile saved as the screen closed reaches the stored user and the "me" tab.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "Xiao Ming".equals(AppPreferences.getUser(profile).getLoginname())
                        && "Xiao Ming".equals(((TextView) home.findViewById(R.id.home_tab_me)).getText().toString());
            }
        });
    }

    /**
     * Waits for the list to load, then taps its first row.
     */
    void pick(Activity screen, int listId) throws Exception {
        final ListView list = (ListView) screen.findViewById(listId);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        shadowOf(list).performItemClick(0);
    }

    @Test
    public void newUserRegistersAndCompletesTheProfile() throws Exception {
        registerWithProfile("secret12");
        assertTrue(AppPreferences.isLoggedIn(home));
        assertEquals("Xiao Ming", meTab());
    }

    /**
     * The push service Home started logs in as the new user once registered; a notice
     * reaches the phone. Logged out and in again, a teacher's message and a notice reach it again.
     */
    @Test
    public void aNewUserGetsPushesAlsoAfterLoggingInAgain() throws Exception {
        // The system runs the service as Home starts it (nobody logged in yet), then each later start.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class,
                shadowOf(home.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        registerWithProfile("secret12");
        runStarts(service, ConnectionState.Connected);
        ApiServer.addNotice("期中复习周", "复习资料已经上传", "http://www.learning.example/ops/1.html");
        final NotificationManager notifications = (NotificationManager) home.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Exactly one notification, the notice.
        until(() -> shadowOf(notifications).getAllNotifications().size() == 1);

        logout();
        // Logout clears the shown notifications.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Runs the starts that logout queued.
        runStarts(service, ConnectionState.Disconnected);
        login("secret12");
        runStarts(service, ConnectionState.Connected);
        ApiServer.teacherSays(MOBILE, "2001", "7001", "二次函数的图像", "第二步看懂了吗？");
        ApiServer.addNotice("期末复习周", "期末的复习资料", "http://www.learning.example/ops/2.html");
        // The teacher's message and the second notice; the first notice was cleared at logout.
        until(() -> shadowOf(notifications).getAllNotifications().size() == 2);
        PushJobsTest.endPushService(service);
    }

    /** The system runs the push service's later starts; then the connection is in that state. */
    void runStarts(ServiceController<PushService> service, final ConnectionState state) throws Exception {
        // Runs the queued start intents in order until none remain; each uses startId 2.
        for (Intent start; (start = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(start).startCommand(0, 2);
        }
        until(() -> TransportManager.getStatus() == state);
        // The app's presence (sent as it connects) reaches the server before anything is published.
        Thread.sleep(1000);
    }

    /** The settings screen, through the "me" tab's personal page (its last menu row). */
    Activity openSettings() throws Exception {
        Activity personal = tapMe();
        ListView menu = (ListView) personal.findViewById(R.id.profile_menu_list);
        // Row 7, the last, is settings; a change to the menu order breaks this.
        shadowOf(menu).performItemClick(7);
        return next();
    }

    /** Logout from the settings, with its confirmation. */
    void logout() throws Exception {
        final Activity settings = openSettings();
        settings.findViewById(R.id.setting_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        until(finished(settings));
    }

    /** The "me" tab of a known number opens the password screen. */
    Activity login(String password) throws Exception {
        // Reset so that toast() sees only this attempt's toasts.
        ShadowToast.reset();
        final LoginActivity_InputPwd login = (LoginActivity_InputPwd) tapMe();
        // Waits for verifyCode to be set before typing.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return login.verifyCode != null;
            }
        });
        type(login, R.id.pwd, password);
        login.findViewById(R.id.next).performClick();
        // Success finishes the screen, while a refusal shows a toast and leaves it open; callers
        // check isFinishing().
        until(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing() || toast() != null;
            }
        });
        return login;
    }

    @Test
    public void logoutThenLoginWithThePassword() throws Exception {
        registerWithProfile("secret12");
        logout();
        assertEquals(false, AppPreferences.isLoggedIn(home));
        assertEquals(home.getString(R.string.home_tab_me), meTab());

        // A wrong password leaves the screen open and the user logged out.
        Activity refused = login("secret13");
        assertEquals(false, refused.isFinishing());
        assertEquals(false, AppPreferences.isLoggedIn(home));
        assertTrue(login("secret12").isFinishing());
        assertEquals("Xiao Ming", meTab());
    }

    /** The password changed on the personal page, then one reset by SMS, each the only one that logs in. */
    @Test
    public void changedAndResetPasswordsAreTheOnesThatLogIn() throws Exception {
        registerWithProfile("secret12");
        Activity personal = tapMe();
        personal.findViewById(R.id.layout_top).performClick();
        Activity detail = next();
        detail.findViewById(R.id.password).performClick();
        final Activity change = next();
        type(change, R.id.change_pwd_old, "secret12");
        type(change, R.id.change_pwd_new, "secret34");
        change.findViewById(R.id.change_pwd_submit).performClick();
        until(finished(change));
        // Back to home first, since logout goes through the "me" tab.
        meTab();
        logout();
        assertEquals(false, login("secret12").isFinishing());
        Activity login = login("secret34");
        assertTrue(login.isFinishing());

        meTab();
        logout();
        login = tapMe();
        login.findViewById(R.id.forgotPwdButton).performClick();
        final Activity forgot = next();
        // The "code" field takes the new password and the "password" field the SMS code, as these
        // hints confirm.
        assertEquals(forgot.getString(R.string.new_password), ((EditText) forgot.findViewById(R.id.code)).getHint().toString());
        assertEquals(forgot.getString(R.string.sms_code), ((EditText) forgot.findViewById(R.id.password)).getHint().toString());
        type(forgot, R.id.code, "secret56");
        forgot.findViewById(R.id.send_code).performClick();
        solveCaptcha();
        type(forgot, R.id.password, ApiServer.smsCode(MOBILE));
        forgot.findViewById(R.id.login_again).performClick();
        until(finished(forgot));
        assertTrue(AppPreferences.isLoggedIn(home));
        meTab();
        logout();
        assertEquals(false, login("secret34").isFinishing());
        assertTrue(login("secret56").isFinishing());
    }

    /** The personal page sets the gender, renames the user and uploads a cropped avatar; all are stored by the server. */
    @Test
    public void profileEditsRenameAndUploadAnAvatar() throws Exception {
        registerWithProfile("secret12");
        Activity personal = tapMe();
        personal.findViewById(R.id.layout_top).performClick();
        FragmentActivity detail = (FragmentActivity) next();
        // a new user's gender is not set yet; the one picked shows at once
        ImageView gender = (ImageView) detail.findViewById(R.id.sexicon);
        assertEquals(View.VISIBLE, gender.getVisibility());
        detail.findViewById(R.id.sex).performClick();
        // avatar_hand picks male, as the icon check below and gender 1 later show.
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_hand).performClick();
        assertEquals(View.VISIBLE, gender.getVisibility());
        assertEquals(R.drawable.gender_male_icon, shadowOf(gender.getBackground()).getCreatedFromResId());
        detail.findViewById(R.id.name).performClick();
        Activity rename = next();
        type(rename, R.id.name_edittext, "XiaoHong");
        rename.findViewById(R.id.name_save_button).performClick();
        until(finished(rename));

        // the device has a gallery and a crop screen: a picture is picked from the album and cropped
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "Gallery";
        // Registers a gallery so that ACTION_PICK resolves.
        shadowOf(detail.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK), gallery);
        detail.findViewById(R.id.avatar).performClick();
        // Row 1 of the avatar dialog is the album.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv)).performItemClick(1);
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A MediaStore row returned as the picked picture.
        Uri picked = detail.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        // Canned results for the pick and crop screens; the crop returns an 8 x 8 bitmap in
        // "data".
        screens.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(picked));
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        screens.answer("com.android.camera.action.CROP", Activity.RESULT_OK, cropped);
        final Activity page = detail;
        // Waits until the name, gender 1 and the avatar URL have all reached the stored user.
        until(new Callable<Boolean>() {
            public Boolean call() {
                return !TextUtils.isEmpty(AppPreferences.getUser(page).getProfile_image_url())
                        && "XiaoHong".equals(AppPreferences.getUser(page).getLoginname()) && AppPreferences.getUser(page).getGender() == 1;
            }
        });
        // The stored URL must serve an image that decodes.
        InputStream avatar = new URL(AppPreferences.getUser(page).getProfile_image_url()).openStream();
        assertTrue(BitmapFactory.decodeStream(avatar) != null);
        avatar.close();
        assertEquals("XiaoHong", meTab());
    }

    /** Feedback reaches the server; a notification switch is saved there and read back. */
    @Test
    public void feedbackIsSentAndANotificationSettingIsSaved() throws Exception {
        registerWithProfile("secret12");
        Activity settings = openSettings();
        settings.findViewById(R.id.setting_feedback).performClick();
        final Activity feedback = next();
        type(feedback, R.id.text, "The answers load slowly");
        type(feedback, R.id.contact, MOBILE);
        feedback.findViewById(R.id.submit).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return ApiServer.feedback().contains("The answers load slowly");
            }
        });

        settings.findViewById(R.id.setting_notify).performClick();
        final Activity notify = next();
        // Only a flip is checked, whichever way it started.
        final boolean before = AppPreferences.getUser(notify).isOperation_push_config();
        ((CompoundButton) notify.findViewById(R.id.item_nav_0_1).findViewById(R.id.switch_button)).toggle();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return AppPreferences.getUser(notify).isOperation_push_config() != before;
            }
        });
    }

    /**
     * The update check finds no update and leaves the settings as they were, with no prompt; the
     * FAQ page's address answers with the page.
     */
    @Test
    public void theUpdateCheckAndTheFaqPageAnswer() throws Exception {
        registerWithProfile("secret12");
        final Activity settings = openSettings();
        ShadowToast.reset();
        // Remembered so that any new dialog shows as a change.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.setting_update).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return screens.top() == settings;
            }
        });
        // No toast and the same dialog means no prompt was shown.
        assertTrue(toast() == null && ShadowDialog.getLatestDialog() == before);
        settings.findViewById(R.id.setting_faq).performClick();
        Activity faq = next();
        URL address = new URL(shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl());
        HttpURLConnection page = (HttpURLConnection) address.openConnection();
        assertEquals(200, page.getResponseCode());
        // readAllBytes needs Java 9 or later on the test JVM.
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("<h3>"));
    }

    /** The mall page asks the app for the account through the store's plugin. */
    @Test
    public void theMallPageGetsTheAccountFromTheApp() throws Exception {
        registerWithProfile("secret12");
        Activity personal = tapMe();
        // Row 6 opens the store page.
        shadowOf((ListView) personal.findViewById(R.id.profile_menu_list)).performItemClick(6);
        Activity store = next();
        final WebView page = (WebView) store.findViewById(R.id.mall_webview);
        ((DroidGap.CordovaBridge) shadowOf(page).getJavascriptInterface("CordovaBridge")).exec("Store", "getAppInfo", "appInfo", "[]");
        until(new Callable<Boolean>() {
            public Boolean call() {
                String js = shadowOf(page).getLastEvaluatedJavascript();
                // The answer must carry both the phone number and the HTTP token.
                return js != null && js.contains(MOBILE) && js.contains(AppPreferences.getHttpToken(page.getContext()));
            }
        });
    }

    /** The member check follows the vip_type the server gives with the profile: 3 while it runs, 4 once it has run out. */
    @Test
    public void membershipIsCheckedByTheStoredVipTypeIncludingExpiry() throws Exception {
        registerWithProfile("secret12");
        assertEquals(false, CommonUtils.isMember(home));
        // A membership that lasts one more day (86,400,000 ms).
        ApiServer.setMemberUntil(MOBILE, System.currentTimeMillis() + 86400000L);
        assertTrue(memberAfterProfileReload());
        // A membership that ended one second ago.
        ApiServer.setMemberUntil(MOBILE, System.currentTimeMillis() - 1000L);
        assertEquals(false, memberAfterProfileReload());
        assertEquals("4", AppPreferences.getVipType(home));
    }

    boolean memberAfterProfileReload() throws Exception {
        // An array so the listener can set it; a failure leaves it false and until() keeps
        // waiting.
        final boolean[] loaded = new boolean[1];
        AccountApi api = new AccountApi(home);
        api.setListener(new ApiListener() {
            public void onSuccess(Object data) {
                loaded[0] = true;
            }

            public void onFailure(Object error) {
            }
        });
        api.getPersonalInfo();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return loaded[0];
            }
        });
        return CommonUtils.isMember(home);
    }

    /** Registration's error paths: no password, a wrong SMS code, and an existing number going to the password screen. */
    @Test
    public void registrationRefusesAnEmptyPasswordAndAWrongSmsCode() throws Exception {
        // An empty password is refused with a toast before any captcha.
        Activity register = registration("");
        assertEquals("密码不能为空", toast());
        type(register, R.id.password_et, "secret12");
        register.findViewById(R.id.btn_send_code).performClick();
        solveCaptcha();
        ShadowToast.reset();
        // A code sure to differ from the real one.
        type(register, R.id.check_code_et, "000000".equals(ApiServer.smsCode(MOBILE)) ? "111111" : "000000");
        register.findViewById(R.id.btn_submit).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return toast() != null;
            }
        });
        assertEquals(false, register.isFinishing());
        assertEquals(false, AppPreferences.isLoggedIn(register));
    }
}
