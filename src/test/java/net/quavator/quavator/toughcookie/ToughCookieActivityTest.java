/*
 * Exercises focus mode from the main screen's side menu. openFromMenu finds the entry by its
 * activity URL and launches the screen it starts, and setTime drives the real time picker. The
 * start button turns Wi-Fi off and finishes the screen. Timer state lives in static fields of
 * ToughCookieActivity and in Constants.countDownTimer, so setUp clears them before each test.
 * returnTo pauses and resumes the main screen so it shows the current timer state. Tests then
 * advance the main looper's clock until the countdown runs out, or stop it from the app bar, and
 * check Wi-Fi, the app bar label and what a reopened screen shows.
 */
package net.quavator.quavator.toughcookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.slide.SlideMenu;
import net.quavator.quavator.view.MainActivity;

/** Focus mode (독종): a timer that keeps Wi-Fi and mobile data off while it runs, shown in the app bar. */
@RunWith(RobolectricTestRunner.class)
public class ToughCookieActivityTest {

    private MainActivity main;
    /**
     * Taken from the application, so it is the same manager the timer switches.
     */
    private WifiManager wifi;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        // the timer's statics start empty in a new process
        ToughCookieActivity.hms = "";
        ToughCookieActivity.minSecond = "";
        ToughCookieActivity.isRunning = false;
        Constants.countDownTimer = null;
        wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    @Test
    public void timerTurnsTheNetworkOffCountsDownInTheAppBarAndTurnsItBackOn() throws Exception {
        ToughCookieActivity tough = openFromMenu();
        setTime(tough, 0, 1);
        // With 0 hours and 1 minute, tvHour reads 001, the same digits the app bar label shows
        // later.
        assertEquals("001", ((TextView) tough.findViewById(R.id.tvHour)).getText().toString());
        tough.findViewById(R.id.llToughButton).performClick();
        // Idling the main looper runs the work the start click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(tough.isFinishing());
        assertFalse(wifi.isWifiEnabled());
        // Resuming the main screen makes it show the running timer in tvTough.
        returnTo(main);
        TextView tvTough = main.findViewById(R.id.tvTough);
        assertEquals(View.VISIBLE, tvTough.getVisibility());
        assertEquals("독종 001분", tvTough.getText().toString());

        // Seventy seconds of looper time outlast the one-minute countdown, so Wi-Fi is back on
        // when it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertTrue(wifi.isWifiEnabled());
        returnTo(main);
        assertEquals(View.GONE, tvTough.getVisibility());
        // Once the timer ends, tvTough is hidden and llPackageAppBar shows again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llPackageAppBar).getVisibility());

        // a finished timer does not start again when the screen is opened anew
        tough = openFromMenu();
        AppHost.idle(1500);
        // The reopened screen reads 000 and does not turn Wi-Fi off again.
        assertEquals("000", ((TextView) tough.findViewById(R.id.tvHour)).getText().toString());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void stoppingFromTheAppBarRestoresTheNetworkForGood() throws Exception {
        ToughCookieActivity tough = openFromMenu();
        setTime(tough, 0, 30);
        tough.findViewById(R.id.llToughButton).performClick();
        AppHost.idle(1500);
        returnTo(main);

        // Tapping the app bar label starts the focus screen again; launched here, it shows the
        // stop label while the network is still off.
        main.findViewById(R.id.tvTough).performClick();
        Intent resume = AppHost.nextStarted(1000);
        tough = (ToughCookieActivity) AppHost.launch(resume);
        AppHost.idle(1500);
        TextView button = tough.findViewById(R.id.tvToughButton);
        assertEquals("종료하기", button.getText().toString());
        assertFalse(wifi.isWifiEnabled());
        // Stopping takes effect at once: the label returns to start and Wi-Fi is on without any
        // idling.
        tough.findViewById(R.id.llToughButton).performClick();
        assertEquals("시작하기", button.getText().toString());
        assertTrue(wifi.isWifiEnabled());

        tough.finish();
        returnTo(main);
        // After the screen is finished and main resumed, the label is gone, and a fresh open shows
        // start with Wi-Fi still on.
        assertEquals(View.GONE, main.findViewById(R.id.tvTough).getVisibility());
        tough = openFromMenu();
        AppHost.idle(1500);
        assertEquals("시작하기", ((TextView) tough.findViewById(R.id.tvToughButton)).getText().toString());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void startWithoutATimeAsksForOne() throws Exception {
        ToughCookieActivity tough = openFromMenu();
        // No time was picked, so the start click only shows the toast, keeps the screen open and
        // leaves Wi-Fi on.
        tough.findViewById(R.id.llToughButton).performClick();

        assertEquals("시간을 설정해주세요.", AppHost.latestToast());
        assertFalse(tough.isFinishing());
        assertTrue(wifi.isWifiEnabled());
    }

    /** Taps the side menu's 독종모드 entry and opens the screen it starts. */
    private ToughCookieActivity openFromMenu() throws Exception {
        ExpandableListView menu = main.findViewById(R.id.slide_expandable_listview);
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            SlideMenu group = (SlideMenu) menu.getExpandableListAdapter().getGroup(i);
            // The entry is matched by its URL rather than its label; the click passes the group
            // index as both position and id, with no view.
            if ("activity://toughcookie".equals(group.getUrl())) {
                menu.performItemClick(null, i, i);
                break;
            }
        }
        // The menu starts the screen; launching the started intent runs the activity's lifecycle.
        Intent intent = AppHost.nextStarted(1000);
        assertEquals(ToughCookieActivity.class.getName(), intent.getComponent().getClassName());
        return (ToughCookieActivity) AppHost.launch(intent);
    }

    /** Opens the time picker and confirms the given hours and minutes, as the user does. */
    private void setTime(ToughCookieActivity tough, int hour, int minute) throws Exception {
        tough.findViewById(R.id.llTimeSetting).performClick();
        AppHost.idle(300);
        // The picker is the latest dialog shown; updateTime followed by the positive button
        // delivers the chosen time to the activity's listener.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(300);
    }

    /** The main screen comes to the front again (paused while the timer screen was open). */
    private void returnTo(MainActivity activity) {
        // Robolectric's activity thread supplies the instrumentation, which calls the lifecycle
        // methods directly.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        // Pause comes before resume so onResume runs as it would after another screen closes.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }
}
