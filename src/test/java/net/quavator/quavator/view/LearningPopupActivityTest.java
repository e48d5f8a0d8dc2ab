/*
 * Tests the settings screen's logout and device-release buttons through their Yes/No confirmation
 * popup. Each test checks the stored preferences, the Room database, the downloaded files and what
 * the stub backend recorded. setUp gives the device an ANDROID_ID and a fresh push token, logs in,
 * opens settings from the slide menu and checks that courses were synced. The backend is called
 * directly with form POSTs, to register the device beforehand and to query its state afterwards.
 * Its event log is read to find the database upload a logout sends.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.DeviceIdChecker;

/** Log out and device release from the settings screen, through the confirmation popup. */
@RunWith(RobolectricTestRunner.class)
public class LearningPopupActivityTest {

    /**
     * The stub server's event log, one JSON object per line; a test compares the lines before and
     * after an action.
     */
    private static final File EVENTS = new File("target/stub-server/events.jsonl");

    private SettingActivity setting;
    private Context app;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        // a device with its id (ANDROID_ID, unset under Robolectric) and a push token: the backend knows
        // the device from its push registration when the logout upload comes without the member's key
        Settings.Secure.putString(AppHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0e3a9c2b7d4e11");
        // nanoTime gives a different push token on each run.
        AppHost.app().pref.put("regId", "token-" + System.nanoTime());
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        // The slide menu's settings entry starts SettingActivity.
        main.findViewById(R.id.ibSlideMenu).performClick();
        main.findViewById(R.id.llSlideSetting).performClick();
        setting = (SettingActivity) AppHost.launch(AppHost.nextStarted(5000));
        app = AppHost.app();
        // The login sync must have filled the course table, so that a count of zero later shows a
        // wipe.
        assertFalse(AppDatabase.getDatabase(app).courseDao().getAll().isEmpty());
    }

    private int courses() {
        return AppDatabase.getDatabase(app).courseDao().getAll().size();
    }

    private static List<String> events() throws Exception {
        return Files.readAllLines(EVENTS.toPath(), StandardCharsets.UTF_8);
    }

    /** A form POST to the backend, as the app's own calls send it. */
    private static String post(String url, String form) throws Exception {
        // A non-success status makes getInputStream throw; inside AppHost.until that exception is
        // turned into false.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The settings button, then Yes on its popup; the popup's answer goes back to the settings screen. */
    private void confirm(int button) throws Exception {
        // Robolectric does not pass results between activities, so the popup's own result intent
        // is handed to the settings screen by hand.
        setting.findViewById(button).performClick();
        Intent popupIntent = AppHost.nextStarted(1000);
        Activity popup = AppHost.launch(popupIntent);
        popup.findViewById(R.id.llYes).performClick();
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        shadowOf(setting).receiveResult(popupIntent, Activity.RESULT_OK, shadowOf(popup).getResultIntent());
    }

    @Test
    public void logoutClearsTheMemberUploadsTheDbAndWipesOnTheAnswer() throws Exception {
        // Lets uploads made during start-up finish before the event count is taken, so only the
        // logout's events are compared.
        AppHost.idle(1000);
        int before = events().size();
        confirm(R.id.ibLogout);

        // Every member field has to be empty after the logout.
        for (String key : new String[]{"memberName", "memberNumber", "memberId", "memberPw", "memberKey"}) {
            assertEquals(key, "", AppHost.app().pref.getValue(key, ""));
        }
        assertEquals("로그아웃, 기기등록이 해제 되었습니다.", AppHost.latestToast());
        Intent login = AppHost.nextStarted(1000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started with CLEAR_TASK, so no screen from the session stays under it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());

        File db = app.getDatabasePath("quavator.db");
        // Waits up to ten seconds for the database file to be deleted once the upload is answered.
        for (int i = 0; i < 100 && db.exists(); i++) {
            AppHost.idle(100);
        }
        assertFalse("the DB file is deleted once the upload is answered", db.exists());
        assertEquals(0, courses());
        List<String> stored = events().subList(before, events().size());
        // Among the new lines there must be a dbupload event for member 100001 with no error
        // field.
        assertTrue(stored.toString(), stored.stream().anyMatch(l -> l.contains("\"kind\":\"dbupload\"")
                && l.contains("\"member\":\"100001\"") && !l.contains("\"error\"")));
    }

    @Test
    public void logoutReleasesTheDeviceAndWipesEvenWhenTheUploadFails() throws Exception {
        String number = AppHost.app().pref.getValue("memberNumber", "");
        // Registers the device on the backend first; an accepted registration answers with a reply
        // starting "Y,".
        assertTrue(post("http://m.academy-app.example/device/loginDeviceApp.asp",
                "user_id=" + number + "&device_id=" + DeviceIdChecker.getDeviceID(app)).startsWith("Y,"));
        confirm(R.id.ibLogout);
        assertTrue("the release names the member who logged out",
                AppHost.until(() -> {
                    try {
                        // The release shows when the member's device query returns ",30", the same
                        // reply the device-release test expects.
                        return ",30".equals(post("http://m.academy-app.example/device/selectDeviceApp.asp", "MEMBER_NO=" + number));
                    } catch (Exception e) {
                        return false;
                    }
                }, 10000));

        // Second part: log in again, then shut down the stub server, kept as a Closeable system
        // property, before the logout.
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        AppHost.startAppUntil(MainActivity.class);
        ((java.io.Closeable) System.getProperties().get("stub.server")).close();
        // This time SettingActivity is launched directly.
        setting = (SettingActivity) AppHost.launch(new Intent(app, SettingActivity.class));
        confirm(R.id.ibLogout);
        File db = app.getDatabasePath("quavator.db");
        // The device is still wiped with the backend unreachable.
        assertTrue("without the backend the device is wiped all the same", AppHost.until(() -> !db.exists(), 10000));
    }

    @Test
    public void aLogInAfterTheLogoutKeepsTheDbInItsFile() throws Exception {
        confirm(R.id.ibLogout);
        // The logout leads to LoginActivity, and the database file is gone before the second
        // log-in.
        LoginActivity login = (LoginActivity) AppHost.launch(AppHost.nextStarted(1000));
        File db = app.getDatabasePath("quavator.db");
        assertTrue(AppHost.until(() -> !db.exists(), 10000));

        ((EditText) login.findViewById(R.id.edtId)).setText("student1");
        ((EditText) login.findViewById(R.id.edtPw)).setText("pass1234");
        login.findViewById(R.id.btnLogin).performClick();
        // The log-in starts one screen and then MainActivity; each start is launched in turn.
        AppHost.launch(AppHost.nextStarted(15000));
        assertTrue(AppHost.launch(AppHost.nextStarted(15000)) instanceof MainActivity);

        assertTrue("the courses synced after the log-in are in " + db, db.exists());
        // Counting Course rows in the file itself shows the synced courses were written to disk,
        // and that they match what the DAO returns.
        try (SQLiteDatabase file = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(courses(), DatabaseUtils.queryNumEntries(file, "Course"));
        }
        assertTrue(courses() > 0);
    }

    @Test
    public void deviceReleaseCancelsTheRegistrationAndWipesTheLectures() throws Exception {
        String number = AppHost.app().pref.getValue("memberNumber", "");
        String deviceId = DeviceIdChecker.getDeviceID(app);
        // the device was registered when a paid course was opened
        assertTrue(post("http://m.academy-app.example/device/loginDeviceApp.asp",
                "user_id=" + number + "&device_id=" + deviceId).startsWith("Y,"));
        // A three-byte file at a lecture's download path, which the release must delete.
        File lecture = new File(DemoLibrary.getDownloadPath(app, "h_math1_01.mp4.ncg"));
        Files.write(lecture.toPath(), new byte[]{1, 2, 3});

        confirm(R.id.ibDeviceCancel);

        // The courses are gone right after the answer, before any backend reply.
        assertEquals("the lectures are wiped without waiting for the answer", 0, courses());
        assertFalse(lecture.exists());
        AppHost.idle(300);
        assertTrue(AppHost.visibleTexts(setting).contains("기기등록이 해제 되었습니다."));
        // Polls up to ten seconds for the DeviceID preference to become empty; a missing value
        // (null) also keeps the loop waiting.
        for (int i = 0; i < 100 && !"".equals(app.getSharedPreferences("Ncg2PlayerDemo", 0).getString("DeviceID", null)); i++) {
            AppHost.idle(100);
        }
        assertEquals("", app.getSharedPreferences("Ncg2PlayerDemo", 0).getString("DeviceID", null));
        // The backend now reports the release for this member.
        assertEquals(",30", post("http://m.academy-app.example/device/selectDeviceApp.asp", "MEMBER_NO=" + number));
        // The device release leaves the login in place.
        assertEquals("the member stays logged in", "student1", AppHost.app().pref.getValue("memberId", ""));
    }

    @Test
    public void answeringNoKeepsEverything() throws Exception {
        setting.findViewById(R.id.ibLogout).performClick();
        Activity popup = AppHost.launch(AppHost.nextStarted(1000));
        assertTrue(AppHost.visibleTexts(popup).contains("로그아웃 하시겠습니까?"));

        // No finishes the popup with RESULT_CANCELED; no result is passed on, so the member and
        // the courses remain.
        popup.findViewById(R.id.llNo).performClick();

        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
        assertEquals("student1", AppHost.app().pref.getValue("memberId", ""));
        assertTrue(courses() > 0);
    }
}
