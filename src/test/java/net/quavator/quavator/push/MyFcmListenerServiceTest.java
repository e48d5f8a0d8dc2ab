/*
 * Checks the push path from a message's arrival to the screens it opens. receive builds a data
 * Bundle shaped like an FCM delivery and hands it straight to
 * MyFcmListenerService.onMessageReceived; the tests then inspect the system notifications and the
 * next started activity. The message screen the service starts is launched by hand, and its
 * confirm or cancel button decides whether the notification is cleared and what opens next: the
 * main screen with the link, a web page, or the notice tab. Each test begins with a fresh app, a
 * stored login and a running MainActivity, which some tests finish first to see how a newly
 * started main screen handles the link.
 */
package net.quavator.quavator.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.view.HomeIntentActivity;
import net.quavator.quavator.view.IntentActivity;
import net.quavator.quavator.view.MainActivity;

/** Push messages: a data message becomes a notification and the message screen, which leads to the main screen and the link. */
@RunWith(RobolectricTestRunner.class)
public class MyFcmListenerServiceTest {

    /**
     * The link every message carries; tests check that it reaches the main-screen and page intents
     * unchanged.
     */
    private static final String LINK = "http://www.academy-app.example/App/Notice/NoticeView.aspx?id=7";

    /**
     * The main screen running when a message arrives; tests that need the message to start a new
     * main screen finish it first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    /** A data message as FCM hands it to the service: sender, message id and time, and the data keys. */
    private static void receive(String title, String message, String link, String eventType) {
        Bundle fcm = new Bundle();
        fcm.putString("from", "000000000000");
        // nanoTime gives each call a distinct message id.
        fcm.putString("google.message_id", "0:" + System.nanoTime() + "%0000000000000000");
        fcm.putLong("google.sent_time", System.currentTimeMillis());
        fcm.putString("collapse_key", "net.quavator.quavator");
        fcm.putString("title", title);
        fcm.putString("message", message);
        fcm.putString("image_url", "");
        fcm.putString("link_url", link);
        fcm.putString("event_type", eventType);
        // A fresh service is set up for every message, so nothing held in one service instance
        // carries over to the next.
        Robolectric.setupService(MyFcmListenerService.class).onMessageReceived(new RemoteMessage(fcm));
    }

    private static StatusBarNotification[] notifications() {
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads from the application's notification manager.
        return nm.getActiveNotifications();
    }

    @Test
    public void messageShowsNotificationAndScreen_confirmClearsItAndOpensTheNoticeTab() throws Exception {
        receive("새 공지", "내일 라이브 특강이 있습니다.", LINK, "NOTICE");

        // Exactly one notification, titled with the message title, and a pushId has been stored.
        assertEquals(1, notifications().length);
        Notification shown = notifications()[0].getNotification();
        assertEquals("새 공지", shown.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(AppHost.app().pref.getValue("pushId", "").isEmpty());
        // The service itself starts PushMessageActivity; launching that intent here gives the
        // screen real views to read and tap.
        Intent screen = AppHost.nextStarted(1000);
        assertEquals(PushMessageActivity.class.getName(), screen.getComponent().getClassName());
        Activity message = AppHost.launch(screen);
        assertTrue(AppHost.visibleTexts(message).containsAll(java.util.List.of("새 공지", "내일 라이브 특강이 있습니다.")));

        message.findViewById(R.id.push_confirm_button).performClick();

        assertEquals("confirming clears the notification", 0, notifications().length);
        assertTrue(message.isFinishing());
        Intent toMain = AppHost.nextStarted(1000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Confirm starts MainActivity with the link in its link_url extra.
        assertEquals(LINK, toMain.getStringExtra("link_url"));
        // the running main screen gets it (SINGLE_TOP | CLEAR_TOP) and shows the notice tab
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, toMain);
        // Index 4 is the pager page the new intent selects.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aMainScreenStartedByTheMessageOpensItsLink() throws Exception {
        // With no main screen running, the one that confirm starts must open the link itself, as
        // HomeIntentActivity with the push type and the message title.
        main.finish();
        receive("이벤트", "포인트 두 배", LINK, "");
        Activity message = AppHost.launch(AppHost.nextStarted(1000));
        message.findViewById(R.id.push_confirm_button).performClick();
        // The started main screen is launched; its own start-up then starts the page within the
        // five seconds waited below.
        AppHost.launch(AppHost.nextStarted(1000));

        Intent page = AppHost.nextStarted(5000);
        assertEquals(HomeIntentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LINK, page.getStringExtra("webview_url"));
        assertEquals("push", page.getStringExtra("type"));
        assertEquals("이벤트", page.getStringExtra("title"));

        // an ad whose link is the app's own scheme opens the notice tab instead of a page
        receive("광고", "", "quavator://notice", "AD_IMAGE");
        message = AppHost.launch(AppHost.nextStarted(1000));
        // For an AD_IMAGE message the title view is not shown.
        assertFalse(message.findViewById(R.id.push_title_textview).isShown());
        message.findViewById(R.id.push_confirm_button).performClick();
        MainActivity opened = (MainActivity) AppHost.launch(AppHost.nextStarted(1000));
        // Two seconds pass and nothing else starts, so the scheme link opened no page.
        assertNull(AppHost.nextStarted(2000));
        assertEquals(4, ((ViewPager) opened.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void replyClosesByItselfAndItsNotificationOpensMyQna() throws Exception {
        receive("답변 등록", "질문에 답변이 달렸습니다.", LINK, "REPLY");
        Activity message = AppHost.launch(AppHost.nextStarted(1000));
        // A REPLY message hides both buttons. The tap intent is saved now because the notification
        // is gone once the screen closes itself.
        assertEquals(View.GONE, message.findViewById(R.id.push_confirm_button).getVisibility());
        assertEquals(View.GONE, message.findViewById(R.id.push_cancel_button).getVisibility());
        Intent tap = shadowOf(notifications()[0].getNotification().contentIntent).getSavedIntent();

        // 3200 ms of idle time runs past the point where the screen closes itself and clears the
        // notification.
        AppHost.idle(3200);

        assertTrue(message.isFinishing());
        assertEquals(0, notifications().length);
        main.finish();
        // With main finished, the saved tap intent alone must lead to IntentActivity for the Q&A
        // page.
        AppHost.launch(tap);
        Intent page = AppHost.nextStarted(5000);
        assertEquals(IntentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(LINK, page.getStringExtra("webview_url"));
        assertEquals("나의Q&A", page.getStringExtra("title"));
    }

    @Test
    public void aPushIsShownOnAChannelOfDefaultImportance() throws Exception {
        receive("새 공지", "본문", LINK, "NOTICE");

        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is looked up by the id the posted notification carries.
        String channel = notifications()[0].getNotification().getChannelId();
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel(channel).getImportance());
    }

    @Test
    public void closingClearsTheNotificationAndOpensNothing() throws Exception {
        receive("새 공지", "본문", LINK, "NOTICE");
        Activity message = AppHost.launch(AppHost.nextStarted(1000));

        message.findViewById(R.id.push_cancel_button).performClick();

        assertTrue(message.isFinishing());
        assertEquals(0, notifications().length);
        // Cancel starts nothing within a second.
        assertNull(AppHost.nextStarted(1000));
    }

    @Test
    public void pushesTurnedOffInSettingsShowNothing() throws Exception {
        // With push receipt turned off, nothing is shown or started, yet pushId is still written.
        AppHost.app().pref.put("isPushReceive", "false");

        receive("새 공지", "본문", LINK, "NOTICE");

        assertEquals(0, notifications().length);
        assertNull(AppHost.nextStarted(1000));
        assertFalse("the message is still counted", AppHost.app().pref.getValue("pushId", "").isEmpty());
    }
}
