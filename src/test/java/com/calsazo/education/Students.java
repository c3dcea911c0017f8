package com.calsazo.education;

import static com.calsazo.education.AccountJobsTest.next;
import static com.calsazo.education.AccountJobsTest.type;

import android.app.Activity;

import com.calsazo.education.util.CommonUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Test helper: students registered with the server stand-in as from another phone (through its
 * HTTP API), and the login through the app's own screens.
 */
final class Students {

    static final String API = "http://webapi.study-app.example/api/user/";

    private Students() {
    }

    /** Registers the mobile with the password and a nickname; returns the session token and the user id. */
    static String[] register(String mobile, String password, String nickname) throws Exception {
        String salt = post(API + "getSaltcodeByMobile", "mobile", mobile, "type", "1")
                .getJSONObject("result").getString("salt_code");
        JSONObject session = post(API + "register_v2_0", "mobile", mobile, "password",
                CommonUtils.encryptPassword(password, salt), "verify_code", ApiServer.smsCode(mobile))
                .getJSONObject("result");
        String token = session.getString("token");
        post(API + "updatePerInfo_v2_0", "token", token, "loginname", nickname);
        return new String[] { token, session.getString("userid") };
    }

    /** A form POST to the server stand-in; the answer's JSON. */
    static JSONObject post(String url, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** J3 from the home screen's "me" tab: the mobile, then the password. */
    static void logIn(Activity home, String mobile, String password) throws Exception {
        home.findViewById(R.id.home_tab_me).performClick();
        Activity byMobile = next(home);
        type(byMobile, R.id.phone, mobile);
        byMobile.findViewById(R.id.next).performClick();
        final LoginActivity_InputPwd byPassword = (LoginActivity_InputPwd) next(byMobile);
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return byPassword.verifyCode != null;
            }
        });
        type(byPassword, R.id.pwd, password);
        byPassword.findViewById(R.id.next).performClick();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return byPassword.isFinishing();
            }
        });
    }
}
