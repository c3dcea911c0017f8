package com.calsazo.education;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.calsazo.education.account.AppPreferences;

import com.calsazo.education.xmpp.ConnectionState;
import com.calsazo.education.xmpp.PushService;
import com.calsazo.education.xmpp.TransportManager;
import com.calsazo.education.xmpp.XmppManager;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import apiserver.ApiServer;
import apiserver.ApiServerRule;
import apiserver.ProsodyRule;

/** Pushes through the XMPP server, their notifications, and the new-message dot. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    static final String MOBILE = "13900000003";

    @Rule
    public ApiServerRule server = new ApiServerRule();
    @Rule
    public ProsodyRule prosody = new ProsodyRule();

    @Rule
    public final Screens screens = new Screens();
    Student student;
    HomeActivity home;

    @Before
    public void logIn() throws Exception {
        Student.register(MOBILE, "secret12");
        student = new Student(screens).logIn(MOBILE, "secret12");
        home = student.home;
    }

    @Test
    public void aNoticePushedThroughTheServerIsANotificationWhoseTapOpensTheHotActivities() throws Exception {
        ServiceController<PushService> service = connectPushService(screens);
        ApiServer.addNotice("期中复习周", "复习资料已经上传", "http://www.learning.example/ops/1.html");
        final NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).getAllNotifications().size() == 1;
            }
        });
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_new_msg_dot).getVisibility());

        // The user taps the notification.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        final OpsActivity ops = (OpsActivity) screens.next();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return ops.banners.size() == 1;
            }
        });
        assertEquals("期中复习周", ops.banners.get(0).name);
        endPushService(service);
    }

    /** Runs the push service Home started, as the system runs a started service, until it is connected. */
    static ServiceController<PushService> connectPushService(Screens screens) throws Exception {
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return TransportManager.getStatus() == ConnectionState.Connected;
            }
        });
        // The app's presence (sent as it connects) reaches the server before anything is published.
        Thread.sleep(1000);
        return service;
    }

    /** The app's process ends with the test: its push connection closes. */
    static void endPushService(ServiceController<PushService> service) {
        service.destroy();
        XmppManager.getInstance(service.get()).disconnect();
    }

    /** The notices' switch of the message settings (me, settings, messages), flipped and kept on the server. */
    void switchNoticePushes() throws Exception {
        Activity personal = student.tapMe();
        shadowOf((ListView) personal.findViewById(R.id.profile_menu_list)).performItemClick(7);
        Activity settings = screens.next();
        settings.findViewById(R.id.setting_notify).performClick();
        final Activity notify = screens.next();
        final boolean before = AppPreferences.getUser(notify).isOperation_push_config();
        ((CompoundButton) notify.findViewById(R.id.item_nav_0_1).findViewById(R.id.switch_button)).toggle();
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppPreferences.getUser(notify).isOperation_push_config() != before;
            }
        });
    }

    @Test
    public void aKindOfPushSwitchedOffInTheSettingsIsNotSent() throws Exception {
        ServiceController<PushService> service = connectPushService(screens);
        switchNoticePushes();
        ApiServer.addNotice("期中复习周", "复习资料已经上传", "http://www.learning.example/ops/1.html");
        switchNoticePushes();
        ApiServer.addNotice("期末复习周", "期末的复习资料", "http://www.learning.example/ops/2.html");
        final NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).getAllNotifications().size() > 0;
            }
        });
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("期末的复习资料", shadowOf(notifications).getAllNotifications().get(0).tickerText);
        endPushService(service);
    }

    @Test
    public void theNewMessageDotShowsWhileTheServerCountsUnreadMessages() throws Exception {
        final View dot = home.findViewById(R.id.home_new_msg_dot);
        assertEquals(View.INVISIBLE, dot.getVisibility());
        ServiceController<PushService> service = connectPushService(screens);
        ApiServer.addNotice("期中复习周", "复习资料已经上传", "http://www.learning.example/ops/1.html");
        // The notice is pushed too.
        final NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(notifications).getAllNotifications().size() == 1;
            }
        });
        // Home asks again as it comes back from the "me" page.
        student.tapMe();
        student.backTo(home);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return dot.getVisibility() == View.VISIBLE;
            }
        });

        // The notices are read in the message list, opened as a reply notification's tap opens it.
        RuntimeEnvironment.getApplication().startActivity(new Intent(home, HomeActivity.class).putExtra("type", "pushEnterReply")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        Activity messages = screens.next();
        final ListView list = (ListView) messages.findViewById(R.id.message_list).findViewById(android.R.id.list);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() > 0;
            }
        });
        student.backTo(home);
        screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return dot.getVisibility() == View.INVISIBLE;
            }
        });
        endPushService(service);
    }
}
