package com.calsazo.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.education.util.CommonUtils;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Test helper: a student on the home screen, moving through screens the way the host does. */
final class Student {
    static final String MOBILE = "13900000002";

    final ActivityController<HomeActivity> home;

    Student() throws Exception {
        freshTaps();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * The app's double-tap guard keeps the time of the last tap in a static field, which outlives a test
     * while the clock starts again with the next one: the guard forgets it, as in a new process.
     */
    static void freshTaps() throws Exception {
        Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    /** Registers MOBILE from the "me" tab (password, captcha, SMS code); the student is then logged in. */
    Student signUp() throws Exception {
        Activity login = tapMe();
        type(login, R.id.phone, MOBILE);
        login.findViewById(R.id.next).performClick();
        Activity register = next(login);
        type(register, R.id.password_et, "secret12");
        register.findViewById(R.id.btn_send_code).performClick();
        final Dialog captcha = ShadowDialog.getLatestDialog();
        Screens.await(() -> ApiServer.captchaCode() != null);
        type(captcha, R.id.verify_code, ApiServer.captchaCode());
        captcha.findViewById(R.id.submit_code).performClick();
        Screens.await(() -> ApiServer.smsCode(MOBILE) != null);
        type(register, R.id.check_code_et, ApiServer.smsCode(MOBILE));
        register.findViewById(R.id.btn_submit).performClick();
        next(register).finish();
        return this;
    }

    /** The screen the "me" tab opens: logging in, or the personal page once logged in. */
    Activity tapMe() throws Exception {
        home.resume();
        home.get().findViewById(R.id.home_tab_me).performClick();
        Activity screen = next(home.get());
        home.pause();
        return screen;
    }

    /** Waits for the screen the given one starts, and opens it. */
    static Activity next(Activity from) throws Exception {
        final Intent[] intent = new Intent[1];
        Screens.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(intent[0]);
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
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

    /** The text of the last toast; the app's toasts carry their own view. */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast)).getText().toString();
    }
}
