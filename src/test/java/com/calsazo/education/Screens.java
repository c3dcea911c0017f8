package com.calsazo.education;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.calsazo.education.data.EducationDatabaseHelper;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.xmpp.XmppPreferences;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import apiserver.ApiServer;

/** Test helper: runs the app's main looper the way the host does while answers arrive. */
final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds; answers from the server arrive on it. */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the app's static fields between tests
     * while its clock starts again: the tap debouncer (CommonUtils.isFastClick) would take a test's
     * first taps for repeats of the last test's, and a history screen left open by the last test would
     * be taken for one that runs (the camera's crop opens it only when none runs), and the database
     * helper and the push settings would keep the last test's database and preferences.
     */
    static void newProcess() throws Exception {
        Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -800L);
        HistoryActivity.instance = null;
        HistoryActivity.context = null;
        for (Class<?> singleton : new Class<?>[] { EducationDatabaseHelper.class, XmppPreferences.class }) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Waits for the screen the given one starts, and opens it. */
    static Activity next(final Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                intent[0] = shadowOf(from).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /**
     * A user who registered on another phone (salt, SMS code and register, as that phone sent them) logs
     * in here through the "me" tab: number, then password.
     */
    static void logIn(HomeActivity home, String mobile, String password) throws Exception {
        String salt = post("/api/user/getSaltcodeByMobile", "mobile=" + mobile + "&type=1").getJSONObject("result")
                .getString("salt_code");
        post("/api/user/register_v2_0", "mobile=" + mobile + "&password=" + CommonUtils.encryptPassword(password, salt)
                + "&verify_code=" + ApiServer.smsCode(mobile));
        home.findViewById(R.id.home_tab_me).performClick();
        Activity number = next(home);
        ((EditText) number.findViewById(R.id.phone)).setText(mobile);
        number.findViewById(R.id.next).performClick();
        final LoginActivity_InputPwd login = (LoginActivity_InputPwd) next(number);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.verifyCode != null;
            }
        });
        ((EditText) login.findViewById(R.id.pwd)).setText(password);
        login.findViewById(R.id.next).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://webapi.study-app.example" + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
