/*
 * Exercises the main screen reached by auto-login as student1, set up in setUp. It covers the
 * five-page ViewPager and its tab strip, the drawer's expandable menu, the home dashboard, and the
 * focus-mode chip. It also covers start-up logging, the device and version checks made at start,
 * the back-button exit and offline mode. Most tests start main through startMain, which idles 2000
 * ms so start-up requests and the UI updates they cause finish before anything is asserted. The
 * helpers find widgets by position (tab) or by title in the menu list carried on main's intent
 * (clickMenu). They read what was started from Robolectric's shadow application or from
 * AppHost.nextStarted.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.ad.FinishDialog;
import net.quavator.quavator.certify.CertifyWriteActivity;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.ImageFile;
import net.quavator.quavator.db.LearningLog;
import net.quavator.quavator.db.LearningTime;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.slide.SlideMenu;
import net.quavator.quavator.toughcookie.ToughCookieActivity;

/** The main screen after an auto-login: tabs, side menu, home dashboard, daily checks, update prompt, exit, offline mode. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Day key in yyyy-MM-dd form, matching the date strings the tests insert into and compare
     * against the learning and login tables.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        // Stored before each start, so every startMain logs in automatically.
        AppHost.storeLogin("student1", "pass1234");
    }

    @Test
    public void fiveTabsSwitchFromTheStripAndTheMenu() throws Exception {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Expected fragment class at each pager index, 0 to 4.
        Class<?>[] pages = {MainIndexfragment.class, MainCoursefragment.class, MainFreeCoursefragment.class,
                MainQnAfragment.class, MainNoticefragment.class};
        for (int i = 0; i < pages.length; i++) {
            // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
            // id>:<position>, so the lookup finds the fragment at each index without going through
            // the adapter.
            assertEquals(pages[i], main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pager.getId() + ":" + i).getClass());
        }

        // Tapping the fifth tab selects index 4; the menu entries then have to move the pager to
        // the Q&A page (3) and the course page (1).
        tab(main, 4).performClick();
        assertEquals(4, pager.getCurrentItem());
        clickMenu(main, "Q&A");
        assertEquals(3, pager.getCurrentItem());
        clickMenu(main, "나의강의실", "강의듣기");
        assertEquals(1, pager.getCurrentItem());
        // the installed 1.10.7 is newer than the server's version: no update prompt
        assertNull(updatePrompt());
    }

    @Test
    public void homeShowsTheDaysStudyAndCertifiesTheChosenDay() throws Exception {
        MainActivity main = startMain();
        // what the player and the certification screen store for today
        AppDatabase db = AppDatabase.getDatabase(main);
        // Today's rows as the player and the certification screen would write them: one lecture
        // log, 5400 seconds of study and one certification image.
        db.learningLogDao().insertAll(new LearningLog("L_H_MATH1_01", "C_H_MATH1", today, "N", "Y", "1강"));
        db.learningTimeDao().insertAll(new LearningTime(today, "5400"));
        db.imageFileDao().insertAll(new ImageFile(today, "a.jpg", "1", "오늘 공부", "", ""));
        View root = main.getSupportFragmentManager().getFragments().get(0).getView();
        // Stepping the calendar back a month and forward again returns to the current month, so
        // the fragment shows the rows inserted after it was first drawn.
        root.findViewById(R.id.llCalendarPrevMonth).performClick();
        root.findViewById(R.id.llCalendarNextMonth).performClick();

        assertEquals("1일", text(root, R.id.tvLearningDay));
        // 5400 seconds is 90 minutes, shown as one hour and thirty minutes.
        assertEquals("1시간 30분", text(root, R.id.tvLearningTime));
        assertEquals(1, ((ListView) root.findViewById(R.id.lvLearningDay)).getAdapter().getCount());
        assertEquals(1, ((ListView) root.findViewById(R.id.lvCertify)).getAdapter().getCount());
        ViewPager banners = root.findViewById(R.id.vpPromotion);
        assertEquals(3, banners.getAdapter().getCount());

        root.findViewById(R.id.llLearningCertifyButton).performClick();
        // The certify screen is started for a result; its select_date must be today, the day
        // selected on the calendar.
        Intent certify = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CertifyWriteActivity.class.getName(), certify.getComponent().getClassName());
        assertEquals(today, certify.getStringExtra("select_date"));
    }

    @Test
    public void menuItemsReachTheirScreens() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ibSlideMenu).performClick();
        // Without settle, the drawer would stay mid-slide and isDrawerOpen would be false.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));

        assertEquals(SettingActivity.class.getName(), clickMenu(main, "설정").getComponent().getClassName());
        assertEquals(ToughCookieActivity.class.getName(), clickMenu(main, "독종모드").getComponent().getClassName());
        Intent rank = clickMenu(main, "랭킹");
        assertEquals(MyPointActivity.class.getName(), rank.getComponent().getClassName());
        // The rank entry opens MyPointActivity with a web page URL ending in the rank page's path.
        assertTrue(rank.getStringExtra("webview_url").endsWith("/Rank/Rank.aspx"));
        Intent qna = clickMenu(main, "나의강의실", "나의Q&A");
        assertEquals(IntentActivity.class.getName(), qna.getComponent().getClassName());
        assertEquals("나의Q&A", qna.getStringExtra("title"));
        // The course sign-up child starts an external VIEW intent whose URL carries the member's
        // app key ahead of the target page.
        Intent browser = clickMenu(main, "수강신청", "수학");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("APP_UUID=K100001-5f2c9a&url=http://www.academy-app.example/Mobile/Course/CourseList.aspx?subject=math"));
    }

    @Test
    public void theMenusLogoutButtonAsksAndLogsOut() throws Exception {
        MainActivity main = startMain();
        // Logout first starts a confirmation screen; its result is handed to main by hand through
        // receiveResult, because Robolectric does not deliver results between activities.
        main.findViewById(R.id.btnLogout).performClick();
        Intent popupIntent = AppHost.nextStarted(1000);
        assertEquals(LearningPopupActivity.class.getName(), popupIntent.getComponent().getClassName());
        android.app.Activity popup = AppHost.launch(popupIntent);
        popup.findViewById(R.id.llYes).performClick();
        shadowOf(main).receiveResult(popupIntent, android.app.Activity.RESULT_OK, shadowOf(popup).getResultIntent());

        // After OK, the member id is cleared, login is started and main is finishing.
        assertEquals("", AppHost.app().pref.getValue("memberId", ""));
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFocusChipReopensTheRunningCountdown() throws Exception {
        MainActivity main = startMain();
        // Opens the focus screen from the menu, sets 0 hours 25 minutes in the time picker,
        // confirms it and starts the countdown.
        ToughCookieActivity tough = (ToughCookieActivity) AppHost.launch(clickMenu(main, "독종모드"));
        tough.findViewById(R.id.llTimeSetting).performClick();
        AppHost.idle(200);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(0, 25);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tough.findViewById(R.id.llToughButton).performClick();
        AppHost.idle(200);
        try {
            // Resuming main makes it show the countdown chip. Both the chip and the time extra
            // accept 24 or 25 minutes, because the clock may have ticked past a minute boundary.
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
            assertTrue(text(main.getWindow().getDecorView(), R.id.tvTough).matches("독종 02[45]분"));
            main.findViewById(R.id.tvTough).performClick();
            Intent again = shadowOf(AppHost.app()).getNextStartedActivity();
            assertEquals(ToughCookieActivity.class.getName(), again.getComponent().getClassName());
            assertTrue(again.getStringExtra("time").matches("2[45]:[0-5][0-9]"));
        } finally {
            // Clears the static countdown state and presses the button again, so no countdown is
            // left running for later tests.
            ToughCookieActivity.minSecond = "";
            tough.findViewById(R.id.llToughButton).performClick();
        }
    }

    @Test
    public void eachStartLogsOnceADayAndOnceAStart() throws Exception {
        // Two starts on the same day: the login table must keep one row for the day, while the
        // login log keeps one row per start, the latest stamped today.
        startMain();
        startMain();
        AppDatabase db = AppDatabase.getDatabase(AppHost.app());
        assertEquals(1, db.loginDao().getAll().size());
        assertEquals(2, db.loginLogDao().getAll().size());
        assertTrue(db.loginLogDao().lastLoginLog().getCreateDate().startsWith(today));
    }

    @Test
    public void aPhoneOtherThanTheRegisteredOneLosesItsDownloads() throws Exception {
        // student1 has registered the phone the app normally runs on; this start is on another phone
        String registered = new com.inka.ncg2.DeviceManager(AppHost.app()).getDeviceID();
        // Registers the device id this install computes to student1, directly on the server,
        // before the app starts.
        post("http://m.academy-app.example/device/loginDeviceApp.asp", "user_id=100001&device_id=" + registered);
        // Changing ANDROID_ID afterwards is what the test counts on to make the id checked at
        // start differ from the registered one.
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "second-phone");
        AppDatabase db = AppDatabase.getDatabase(AppHost.app());
        db.lectureDao().insertAll(new Lecture("1", "10:00", "1강", "h_math1_01.mp4.ncg", "L_H_MATH1_01", "C_H_MATH1", "",
                "", "", "고등 수학 I", "", "", "10", "", "", "0", "Y", "", "N", "", "0"));
        // A downloaded file named like the lecture row's file, under the app's QuavaTor folder;
        // start must delete both the row and the file.
        File file = new File(DemoLibrary.getBasePath(AppHost.app()) + "/QuavaTor/h_math1_01.mp4.ncg");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());

        startMain();
        assertTrue(db.lectureDao().getAll().isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void aNewerVersionOnTheServerPromptsAndYesOpensTheStore() throws Exception {
        // an older install than the server's current version
        shadowOf(AppHost.app().getPackageManager())
                .getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionName = "0.9.9";
        startMain();
        Dialog prompt = updatePrompt();
        // The prompt's message must name the server's version, 1.0.0.
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_message_text)).getText().toString().contains("1.0.0"));

        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(200);
        // In this prompt the negative button is the one that opens the store; the intent must
        // target the store's details page for this package.
        Intent store = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("market://details?id=net.quavator.quavator", store.getDataString());
    }

    @Test
    public void backClosesTheMenuThenAsksAndConfirmFinishes() throws Exception {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.ibSlideMenu).performClick();
        settle(drawer);
        // The first back press only closes the open drawer, so no FinishDialog may appear.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerVisible(Gravity.LEFT));
        assertFalse(ShadowDialog.getLatestDialog() instanceof FinishDialog);

        // With the drawer closed, back opens FinishDialog; cancel must hide it and leave main
        // running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FinishDialog && dialog.isShowing());
        dialog.findViewById(R.id.finish_cancel_button).performClick();
        assertFalse(dialog.isShowing() || main.isFinishing());
        // The confirm button is pressed on the same dialog object, so this relies on main reusing
        // one FinishDialog instance for each back press.
        main.onBackPressed();
        dialog.findViewById(R.id.finish_confirm_button).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineStartKeepsTwoTabsUntilTheNetworkComesBack() throws Exception {
        ConnectivityManager cm = AppHost.app().getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network at start: the course tab stays tappable, the free-course and notice
        // tabs do not, and the pager refuses swipes.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertTrue(tab(main, 1).isClickable());
        assertFalse(tab(main, 2).isClickable() || tab(main, 4).isClickable());
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));

        shadowOf(cm).setActiveNetworkInfo(network);
        // Robolectric's connectivity shadow does not broadcast a change by itself, so the test
        // sends CONNECTIVITY_ACTION after restoring the network.
        AppHost.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle(2000);
        assertTrue(tab(main, 4).isClickable());
        assertTrue(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // the side menu is fetched again and shown
        assertEquals(12, ((ExpandableListView) main.findViewById(R.id.slide_expandable_listview))
                .getExpandableListAdapter().getGroupCount());
    }

    /**
     * Waits 2000 ms after main is reached, so start-up requests and the lists they fill are done.
     */
    private static MainActivity startMain() throws Exception {
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        AppHost.idle(2000);
        return main;
    }

    /**
     * Returns the first showing dialog that has dialog_message_text, or null if none does; the
     * null case is how the first test proves there is no update prompt.
     */
    private static Dialog updatePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_message_text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the drawer's slide to its end, as the frames a device draws would (Robolectric draws none). */
    private static void settle(DrawerLayout drawer) throws Exception {
        // Twenty rounds of computeScroll with 20 ms idles, about 400 ms in all, is enough for the
        // drawer to reach its end in these tests.
        for (int i = 0; i < 20; i++) {
            drawer.computeScroll();
            AppHost.idle(20);
        }
    }

    private static View tab(MainActivity main, int index) {
        // The TabLayout's first child is the strip holding one view per tab, so index n is the nth
        // tab.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a side-menu group (and then one of its children), as the user does; returns the screen it started, or null. */
    private static Intent clickMenu(MainActivity main, String group, String... child) throws Exception {
        // The group is found by title in the intent's menu list, which assumes the list is in the
        // adapter's order; an unknown title runs off the end and throws IndexOutOfBoundsException.
        ExpandableListView list = main.findViewById(R.id.slide_expandable_listview);
        ArrayList<SlideMenu> menu = main.getIntent().getParcelableArrayListExtra("slideMenu");
        int g = 0;
        while (!menu.get(g).getTitle().equals(group)) {
            g++;
        }
        long packed = ExpandableListView.getPackedPositionForGroup(g);
        if (child.length > 0) {
            // Tapped open only if it is collapsed, since tapping an expanded group would collapse
            // it and hide the child.
            if (!list.isGroupExpanded(g)) {
                tap(list, list.getFlatListPosition(packed));
            }
            int c = 0;
            // Each child string starts with its title followed by a comma, so the prefix match
            // keeps one title from matching another that begins the same way.
            while (!menu.get(g).getChild().get(c).startsWith(child[0] + ",")) {
                c++;
            }
            packed = ExpandableListView.getPackedPositionForChild(g, c);
        }
        // Packed positions are turned into flat list rows, which count the visible children of
        // expanded groups; for example, with only group 0 expanded and holding 3 children, group 1
        // is row 4.
        tap(list, list.getFlatListPosition(packed));
        AppHost.idle(300);
        // Null when the tap started no activity, such as a group that only expands.
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    private static void tap(ExpandableListView list, int flat) {
        // Builds a fresh row view for the flat position and clicks it with the adapter's id, as a
        // real tap would.
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getAdapter().getItemId(flat));
    }

    private static void post(String url, String form) throws Exception {
        // Posts the form directly, outside the app's client, and requires a 200 answer before the
        // test goes on.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }
}
