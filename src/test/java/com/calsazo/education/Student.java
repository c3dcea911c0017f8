package com.calsazo.education;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.util.CommonUtils;

import org.json.JSONObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Test helper: a student on the home screen, moving through screens the way the host runs them. */
final class Student {
    /**
     * Registered by signUp.
     */
    static final String MOBILE = "13900000002";

    final Screens screens;
    final HomeActivity home;

    /** The student starts the app: home comes up. */
    Student(Screens screens) {
        this.screens = screens;
        home = screens.launch(HomeActivity.class);
    }

    static final String API = "http://webapi.study-app.example/api/user/";

    /**
     * A user who registered on another phone (salt, SMS code and register, as that phone sent them);
     * returns the session token and the user id.
     */
    static String[] register(String mobile, String password) throws Exception {
        // The salt comes first because the password is encrypted with it before register is sent.
        String salt = post(API + "getSaltcodeByMobile", "mobile", mobile, "type", "1").getJSONObject("result")
                .getString("salt_code");
        JSONObject session = post(API + "register_v2_0", "mobile", mobile, "password",
                CommonUtils.encryptPassword(password, salt), "verify_code", ApiServer.smsCode(mobile)).getJSONObject("result");
        return new String[] { session.getString("token"), session.getString("userid") };
    }

    /** As register, and the user took a nickname there. */
    static String[] register(String mobile, String password, String nickname) throws Exception {
        String[] session = register(mobile, password);
        post(API + "updatePerInfo_v2_0", "token", session[0], "loginname", nickname);
        return session;
    }

    /** A form POST to the server stand-in, as another phone or a teacher's app sends it; the answer's JSON. */
    static JSONObject post(String url, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        // Fields alternate name and value; an odd count fails on the missing value. Only values
        // are encoded, e.g. ("mobile", "1", "type", "1") gives "mobile=1&type=1".
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // From status 400 on, HttpURLConnection's input stream throws, so the error stream is read
        // and an error answer's JSON still comes back.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Logging in from the "me" tab: the number, then the password; home again once logged in. */
    Student logIn(String mobile, String password) throws Exception {
        Activity number = tapMe();
        type(number, R.id.phone, mobile);
        number.findViewById(R.id.next).performClick();
        final LoginActivity_InputPwd login = (LoginActivity_InputPwd) screens.next();
        // The password is typed only once the screen holds its verifyCode.
        screens.await(() -> login.verifyCode != null);
        type(login, R.id.pwd, password);
        login.findViewById(R.id.next).performClick();
        screens.await(() -> screens.top() == home);
        return this;
    }

    /** Registers MOBILE from the "me" tab (password, captcha, SMS code), skips the profile screen (its right button), and is home again. */
    Student signUp() throws Exception {
        Activity login = tapMe();
        type(login, R.id.phone, MOBILE);
        login.findViewById(R.id.next).performClick();
        Activity register = screens.next();
        type(register, R.id.password_et, "secret12");
        register.findViewById(R.id.btn_send_code).performClick();
        // The captcha dialog the send-code tap opened is the latest dialog at this point.
        final Dialog captcha = ShadowDialog.getLatestDialog();
        screens.await(() -> ApiServer.captchaCode() != null);
        type(captcha, R.id.verify_code, ApiServer.captchaCode());
        captcha.findViewById(R.id.submit_code).performClick();
        screens.await(() -> ApiServer.smsCode(MOBILE) != null);
        type(register, R.id.check_code_et, ApiServer.smsCode(MOBILE));
        // The screen asked for its salt code as it opened; a submit before that answer only asks again.
        screens.await(() -> ((Register_HaveMobile) register).sessionToken != null);
        register.findViewById(R.id.btn_submit).performClick();
        ((BaseFragmentActivity) screens.next()).mRightBtn.performClick();
        screens.await(() -> screens.top() == home);
        return this;
    }

    /** The screen the "me" tab opens once the student is back home: logging in, or the personal page once logged in. */
    Activity tapMe() throws Exception {
        backTo(home);
        home.findViewById(R.id.home_tab_me).performClick();
        return screens.next();
    }

    /** Presses back until the given screen is on top again. */
    void backTo(Activity screen) throws Exception {
        // Each pass closes one screen.
        while (screens.top() != screen) {
            back();
        }
    }

    /** Presses back, and waits for the screen on top to close. */
    void back() throws Exception {
        final Activity top = screens.top();
        top.onBackPressed();
        // Waiting makes the next step see the screen below, not the one that is closing.
        screens.await(() -> screens.top() != top);
    }

    /** A second with no taps (taps within 800 ms of another count as one). */
    void pause() throws Exception {
        // 1000 ms clears the 800 ms window with room to spare.
        final long until = SystemClock.uptimeMillis() + 1000;
        screens.await(() -> SystemClock.uptimeMillis() >= until);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The text of the last toast; the app's toasts carry their own view. */
    static String toast() {
        // Null when no toast has been shown. The text is read from the toast's own customToast
        // view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast)).getText().toString();
    }
}
