package com.calsazo.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.calsazo.education.account.AppPreferences;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/** Test helper: signs users up and in through the app's own screens, run on the Screens stack; lists and rows as a user sees them. */
final class Users {

    private Users() {
    }

    /**
     * True only when the preferences say logged in and the stored user's mobile is this one. The
     * null check guards the second getUser call.
     */
    static boolean signedIn(Activity screen, String mobile) {
        return AppPreferences.isLoggedIn(screen) && AppPreferences.getUser(screen) != null
                && mobile.equals(AppPreferences.getUser(screen).getMobile());
    }

    /** Registers the mobile with the password on the register screen, with the SMS code the server sent; signs in. */
    static void register(Screens screens, String mobile, String password) throws Exception {
        Register_NoMobile screen = screens.launch(Register_NoMobile.class);
        type(screen, R.id.account_et, mobile);
        type(screen, R.id.password_et, password);
        screen.findViewById(R.id.btn_send_code).performClick();
        // The code is typed only after the send-code reply has set sessionToken, so smsCode reads
        // the code sent for this request.
        screens.await(() -> screen.sessionToken != null);
        type(screen, R.id.check_code_et, ApiServer.smsCode(mobile));
        screen.findViewById(R.id.btn_submit).performClick();
        // Signing up counts as done only once the app has stored the new user as signed in, not
        // when the submit click returns.
        screens.await(() -> signedIn(screen, mobile));
    }

    /** Signs in on the password screen, as the login gate opens it for a known mobile. */
    static void login(Screens screens, String mobile, String password) throws Exception {
        LoginActivity_InputPwd screen = screens.launch(LoginActivity_InputPwd.class, new Intent().putExtra("mobile", mobile));
        // The password is typed only once the screen has set verifyCode. A tap before that leaves
        // the screen without it.
        screens.await(() -> screen.verifyCode != null);
        type(screen, R.id.pwd, password);
        screen.findViewById(R.id.next).performClick();
        screens.await(() -> signedIn(screen, mobile));
    }

    /** A photo file of one colour, as a camera or the gallery would leave it. */
    static String photo(Context screen, String name, int color) throws Exception {
        // A 40×30 bitmap filled with one colour and saved as JPEG at quality 90 in the cache dir.
        // Reusing a name overwrites the earlier photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits until the list shows at least count rows (headers included). */
    static void rows(Screens screens, AbsListView list, int count) throws Exception {
        screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
    }

    /** The texts of the row at the position (headers included), as the list's adapter draws it; "" while there is none. */
    static String rowText(AbsListView list, int position) {
        // A position at or past the count gives "" instead of throwing, so awaits can poll before
        // the rows arrive.
        if (list.getAdapter() == null || list.getAdapter().getCount() <= position) {
            return "";
        }
        // A null convertView makes the adapter build a fresh row. The text does not depend on what
        // is laid out on screen.
        return text(list.getAdapter().getView(position, null, list));
    }

    /** The texts of every visible TextView in the view, one a line. */
    static String text(View view) {
        // Invisible and gone views add nothing, and neither do any of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView is tested before ViewGroup, so EditTexts and Buttons count. Each text ends in
        // "\n": two labels "a" and "b" give "a\nb\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The texts of all the list's rows. */
    static String listText(AbsListView list) {
        StringBuilder texts = new StringBuilder();
        // With no adapter the result is "". The count is read again on each pass.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.append(rowText(list, i));
        }
        return texts.toString();
    }

    /** The row the list shows on screen that holds the text, once the list has laid it out. */
    static View row(Screens screens, AbsListView list, String text) throws Exception {
        // A one-element array because the lambda cannot assign a local.
        View[] row = new View[1];
        screens.await(() -> {
            // Only laid-out children are searched, so a row scrolled off screen is never found.
            // The first match wins.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** A short tap on the view, as a finger makes it. */
    static void tap(View view) {
        // Down and up share the down time t. Up comes 50 ms later, both at (1, 1) in the view's
        // coordinates.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Obtained events go back to the pool once dispatched.
        down.recycle();
        up.recycle();
    }

    /** The text of the last toast; the app's toasts carry their own view. */
    static String toast() {
        // Null when no toast has been shown. A toast without a customToast view would throw here.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customToast)).getText().toString();
    }

    /** Pulls the list past its start (down) or its end (up) and lets go, as a finger would. */
    static void pull(View list, boolean fromStart) {
        // The touch starts mid-height. The step is 100 dp: at density 2 it is 200 px, downward
        // when fromStart. Math.min caps the offset at two steps, so the events run y, y+step,
        // y+2·step, and up at y+2·step, 50 ms apart.
        float y = list.getHeight() / 2f;
        float step = (fromStart ? 1 : -1) * 100 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 10, y + Math.min(i, 2) * step, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Taps the list row at the position (headers included), as a finger would. */
    static void tapRow(AbsListView list, int position) {
        // The position indexes the list's adapter, headers included. A fresh row view stands in as
        // the clicked view.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }
}
