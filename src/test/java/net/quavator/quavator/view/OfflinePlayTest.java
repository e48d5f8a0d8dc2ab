/*
 * Robolectric tests that download a course's first lecture through the player and then play it
 * from the course tab's list of downloads. Each test downloads first, which also sets the file
 * field, and may then change the file or cut the network before starting MainActivity again.
 * tapDownloaded requires exactly one download and returns whatever that tap starts: the player, or
 * a screen carrying a "click" reason and a message. goOffline only clears the active network, and
 * tearDown restores Constants.dateCompareValue after each test.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.DemoLibrary;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.Global;

/** Playing a downloaded lecture from the course tab's list of downloads, offline, and the file and licence-window checks. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayTest {

    /**
     * Set by downloadFirstLecture; read or changed by the tests that follow it.
     */
    private File file;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
    }

    @After
    public void tearDown() {
        // A fresh process starts inside the offline window; the expired case below must not outlive its test.
        Constants.dateCompareValue = "N";
    }

    @Test
    public void downloadedLecturePlaysFromItsFileOffline() throws Exception {
        downloadFirstLecture("student1", "pass1234");
        // The download happens online; the network is cut afterwards, and the app is started again
        // so it starts without a network.
        goOffline();
        Intent played = tapDownloaded(AppHost.startAppUntil(MainActivity.class));

        assertEquals(ExoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(file.getPath(), Global.getInstance().mNcgFilePath);
        assertFalse(Constants.isStreaming);
        assertTrue(played.getStringExtra("path").startsWith("http://127.0.0.1:"));
    }

    @Test
    public void aDamagedFileStreamsOnlineAndIsRefusedOffline() throws Exception {
        downloadFirstLecture("student1", "pass1234");
        // Appending three bytes grows the file from 139 to 142 bytes, so it no longer matches the
        // download.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent online = tapDownloaded(AppHost.startAppUntil(MainActivity.class));
        assertEquals(ExoPlayerActivity.class.getName(), online.getComponent().getClassName());
        // Online, the damaged file is passed over and the lecture streams from its remote URL.
        assertEquals("http://media-drm.example/mobile/course/h_math1/h_math1_01.mp4.ncg", Global.getInstance().mNcgFilePath);

        goOffline();
        Intent offline = tapDownloaded(AppHost.startAppUntil(MainActivity.class));
        // Offline there is no remote fallback, so the tap opens a screen with click "FileWrong"
        // and its message.
        assertEquals("FileWrong", offline.getStringExtra("click"));
        assertTrue(AppHost.visibleTexts(AppHost.launch(offline)).contains("파일이 올바르지 않습니다."));
    }

    @Test
    public void anExpiredOfflineWindowAsksToRenewTheLicence() throws Exception {
        // student7's offline window (selectDeviceApp.asp) is 0 days: it ends on the day of the log-in.
        downloadFirstLecture("student7", "pass0707");
        // The expired window is caught at the tap, before any player starts, and the screen opened
        // carries click "OfflineDate".
        Intent next = tapDownloaded(AppHost.startAppUntil(MainActivity.class));

        assertEquals("OfflineDate", next.getStringExtra("click"));
        assertTrue(AppHost.visibleTexts(AppHost.launch(next)).contains("라이센스 갱신이 필요합니다."));
    }

    /** Logs in, opens the first course's player from the course tab and downloads its first lecture there. */
    private void downloadFirstLecture(String id, String password) throws Exception {
        AppHost.storeLogin(id, password);
        // Each call starts MainActivity again after the log-in is stored.
        Fragment tab = courseTab(AppHost.startAppUntil(MainActivity.class));
        ListView courses = tab.getView().findViewById(R.id.lvAllCourse);
        Intent next = null;
        // A paid course plays once the device registration (asked on the same tap) has come back.
        for (int tries = 0; tries < 2 && next == null; tries++) {
            // Taps the first course row; the loop gives at most two tries of 5 seconds each, and a
            // null intent after both makes the launch below fail.
            courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
            next = AppHost.nextStarted(5000);
        }
        ExoPlayerActivity player = (ExoPlayerActivity) AppHost.launch(next);
        ListView lectures = player.findViewById(R.id.lvLecture);
        // The row is built through the adapter so its download button carries the listener the
        // adapter sets.
        lectures.getAdapter().getView(0, null, lectures).findViewById(R.id.llDownload).performClick();
        AppHost.idle(3000);
        // DemoLibrary maps the media path to the local download location, where the player stored
        // the file.
        file = new File(DemoLibrary.getDownloadPath(player, "/course/h_math1/h_math1_01.mp4.ncg"));
        // The whole download is 139 bytes; the damaged-file test relies on this size.
        assertEquals(139, file.length());
    }

    /** The course tab's side list of downloaded lectures: opens it and taps its first row. */
    private static Intent tapDownloaded(MainActivity main) throws Exception {
        Fragment tab = courseTab(main);
        // Opening the side panel shows the list of downloads, which is read just below.
        tab.getView().findViewById(R.id.llDownloadLectureSideButton).performClick();
        ListView downloads = tab.getView().findViewById(R.id.lvDownLoadLecture);
        // Each test starts fresh and downloads one lecture, so exactly one row is expected.
        assertEquals(1, downloads.getCount());
        downloads.performItemClick(downloads.getAdapter().getView(0, null, downloads), 0, 0);
        return AppHost.nextStarted(5000);
    }

    private static Fragment courseTab(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The first child of a TabLayout holds its tab views; the child at index 1 is the course
        // tab, clicked directly.
        LinearLayout strip = (LinearLayout) ((android.view.ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        AppHost.idle(500);
        // Looked up by the FragmentPagerAdapter tag for position 1 after the click has been given
        // time to settle.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
    }

    /**
     * No connectivity broadcast is sent; each caller starts MainActivity afterwards, so that start
     * finds no active network.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
