package com.calsazo.education.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsazo.education.HomeActivity;
import com.calsazo.education.R;
import com.calsazo.education.Screens;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.TeacherItem;
import com.calsazo.education.model.TeacherListModel;
import com.calsazo.education.util.CommonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ApiServerRule;

/** The ask button of a teacher row asks that teacher; it buys nothing. */
@RunWith(RobolectricTestRunner.class)
public class AskTeacherTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Rule
    public final Screens screens = new Screens();

    /**
     * Wires the ask listener onto a stand-alone ImageView, so the test taps it without laying out
     * a list. The adapter's list is empty, and the teacher only needs an id and a nickname.
     */
    ImageView askButton(Activity screen) {
        TeacherListModel model = new TeacherListModel();
        model.result = new ArrayList<TeacherItem>();
        TeacherListAdapter adapter = new TeacherListAdapter(screen, model, "s1", "q1", null);
        TeacherItem teacher = new TeacherItem();
        teacher.teacherId = "t1";
        teacher.nickname = "Wang";
        ImageView button = new ImageView(screen);
        adapter.setAskClickListener(button, teacher, false);
        return button;
    }

    @Test
    public void aLoggedOutAskShowsTheAskThenTheLogin() throws Exception {
        // Robolectric gives each test fresh preferences, so this user is logged out.
        Activity home = screens.launch(HomeActivity.class);
        askButton(home).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().contains("请求讲解"));
        // The ask dialog comes first. Only confirming it leads to a login screen.
        dialog.findViewById(R.id.confirm_button).performClick();
        // Any screen whose class name starts with "Login" counts, whichever one the app opens.
        assertTrue(screens.next().getClass().getSimpleName().startsWith("Login"));
        // Neither the ask nor the login buys audio.
        assertFalse(ApiServer.requests().contains("/payment/api/buyAudio"));
    }

    @Test
    public void aConfirmedAskGoesToTheTeacher() throws Exception {
        Activity home = screens.launch(HomeActivity.class);
        // Marks the user logged in straight in the preferences, without signing in.
        AppPreferences.setLoggedIn(home, true);
        CommonUtils.showTeacherAskDialog(home, 1, 5, new PurchaseCallback() {
            public void onSuccess() {
            }
        }, "q1", "s1", "t1");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // The ask request goes out asynchronously, so this waits until the server has seen its
        // path.
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return ApiServer.requests().contains("/teacher/api/feud/studentFeudQuestToTeacher");
            }
        });
        // A confirmed ask still buys nothing.
        assertFalse(ApiServer.requests().contains("/payment/api/buyAudio"));
    }
}
