/*
 * Drives the player screen's offline downloads end to end under Robolectric. Each test starts a
 * fresh app with a stored login and walks from the main screen's course tab to the player for one
 * course. It then taps rows or the bulk bar and checks three things together: the local lecture
 * row (its download flag and file size), the file on disk at DemoLibrary's download path, and the
 * count of download events in the server's event log under target. The player and its lecture list
 * are shared fields. row lays the list out before each lookup so row views exist, and AppHost.idle
 * lets queued tasks and posted messages finish before the assertions.
 */
package net.quavator.quavator.playersample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.Course;
import net.quavator.quavator.db.Lecture;
import net.quavator.quavator.view.LearningPopupActivity;
import net.quavator.quavator.view.MainActivity;

/**
 * Downloads for offline play from the player's lecture list (course C_H_MATH1: two lectures with files, local ids 1
 * and 2): one row, a selection, cancel, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDownloadTest {

    /**
     * The player screen under test; the media-player test reassigns it, and lecture and the
     * download path both read it, so they follow the new screen.
     */
    private Activity player;
    /**
     * The player's lecture list, which row reads; it must be fetched again whenever player
     * changes.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the stored login, so each test starts from the same state with
        // those credentials in place.
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        player = openPlayer("C_H_MATH1");
        list = player.findViewById(R.id.lvLecture);
    }

    @Test
    public void rowDownloadStoresTheFileMarksTheLectureAndTellsTheServer() throws Exception {
        // Taken before the click because this test never clears the log file; the assertion below
        // expects exactly one more event for this lecture.
        int sent = downloadEvents("L_H_MATH1_01");
        row(0).findViewById(R.id.llDownload).performClick();
        // Three seconds of simulated time let the download task, the database write and the server
        // request complete.
        AppHost.idle(3000);

        Lecture lecture = lecture("L_H_MATH1_01");
        // 139 is the byte length of the fetched lecture file; the recorded file size below is the
        // same number as a string.
        assertEquals(139, new File(DemoLibrary.getDownloadPath(player, lecture.getMobileUrl())).length());
        assertEquals("Y", lecture.getIsDownload());
        assertEquals("139", lecture.getFilesize());
        assertEquals(sent + 1, downloadEvents("L_H_MATH1_01"));
        // The stand-in licence server refuses; the app's catch path leaves the download in place.
        assertEquals("라이선스를 받지 못해 강의를 재생할 수 없습니다.", AppHost.latestToast());
        // The row now offers delete, and the rlDownload progress panel is hidden again.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.llDelete).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.rlDownload).getVisibility());
    }

    @Test
    public void selectAllDownloadsEveryLectureInTurn() throws Exception {
        ((CheckBox) player.findViewById(R.id.cbAll)).setChecked(true);
        // With every box checked, the bulk button queues both lectures; 4000 ms covers the two
        // downloads one after the other.
        player.findViewById(R.id.llSelectDownload).performClick();
        AppHost.idle(4000);

        // Both lectures of the course must end flagged and stored at full length.
        for (String id : new String[]{"L_H_MATH1_01", "L_H_MATH1_02"}) {
            Lecture lecture = lecture(id);
            assertEquals("Y", lecture.getIsDownload());
            assertEquals(139, new File(DemoLibrary.getDownloadPath(player, lecture.getMobileUrl())).length());
        }
    }

    @Test
    public void cancelStopsTheRunningDownloadAndDropsTheQueue() throws Exception {
        int sent = downloadEvents("L_H_MATH1_01");
        // The download tasks' background work waits here, so the cancel comes while the first one is under way.
        List<Runnable> background = new ArrayList<>();
        // Each task's background Runnable is collected in the list instead of run, so the first
        // download is held mid-flight until the test releases it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        try {
            ((CheckBox) player.findViewById(R.id.cbAll)).setChecked(true);
            player.findViewById(R.id.llSelectDownload).performClick();
            // The panel is already visible before any background work has run, which shows the
            // queue has started when cancel is tapped.
            assertEquals(View.VISIBLE, player.findViewById(R.id.rlDownload).getVisibility());
            player.findViewById(R.id.llDownloadCancel).performClick();
            AppHost.idle(300);
            // The held work runs only after the cancel, so it must find the download cancelled and
            // neither flag the lecture nor report to the server.
            background.forEach(Runnable::run);
            AppHost.idle(1000);
        } finally {
            // Runs even when an assertion fails, so the capturing executor does not carry over
            // into other tests.
            ShadowPausedAsyncTask.reset();
        }

        assertEquals(View.GONE, player.findViewById(R.id.rlDownload).getVisibility());
        assertFalse("Y".equals(lecture("L_H_MATH1_01").getIsDownload()));
        assertFalse("Y".equals(lecture("L_H_MATH1_02").getIsDownload()));
        // No new download event, since sent was counted before the queue started.
        assertEquals(sent, downloadEvents("L_H_MATH1_01"));
    }

    @Test
    public void rowDeleteAsksThenRemovesTheFileAndTheFlag() throws Exception {
        row(0).findViewById(R.id.llDownload).performClick();
        AppHost.idle(3000);
        File file = new File(DemoLibrary.getDownloadPath(player, lecture("L_H_MATH1_01").getMobileUrl()));
        assertTrue(file.exists());

        Activity popup = deleteRow0();
        // The popup is told which control opened it through the click extra; lvFileDown marks a
        // row delete.
        assertEquals("lvFileDown", popup.getIntent().getStringExtra("click"));
        assertTrue(AppHost.visibleTexts(popup).contains("강의를 삭제 하시겠습니까?"));

        // After the confirmed delete the flag reads N rather than merely not Y, the file is gone,
        // and the row shows its download button again.
        assertEquals("N", lecture("L_H_MATH1_01").getIsDownload());
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.llDownload).getVisibility());
    }

    @Test
    public void aDeletedLectureDownloadsAgain() throws Exception {
        downloadDeleteAndDownloadAgain();
    }

    @Test
    public void aDeletedLectureDownloadsAgainInTheMediaPlayer() throws Exception {
        // With isMediaPlayer set, the course tap opens PlayerActivity; the player and list from
        // setUp are replaced so every helper uses the new screen.
        AppHost.app().pref.put("isMediaPlayer", "true");
        player = openPlayer("C_H_MATH1");
        list = player.findViewById(R.id.lvLecture);
        assertEquals(PlayerActivity.class, player.getClass());
        downloadDeleteAndDownloadAgain();
    }

    /** A row download, its delete, then the row's download button once more: the lecture is fetched again. */
    private void downloadDeleteAndDownloadAgain() throws Exception {
        row(0).findViewById(R.id.llDownload).performClick();
        AppHost.idle(3000);
        deleteRow0();
        // Counted after the delete so only the second fetch is measured; if the old Y flag or the
        // old file made the app skip the fetch, the count would not rise.
        int sent = downloadEvents("L_H_MATH1_01");
        row(0).findViewById(R.id.llDownload).performClick();
        AppHost.idle(3000);
        assertEquals("Y", lecture("L_H_MATH1_01").getIsDownload());
        assertEquals(sent + 1, downloadEvents("L_H_MATH1_01"));
    }

    /** The first row's delete button, answered "예" in the popup it opens; returns the popup. */
    private Activity deleteRow0() throws Exception {
        row(0).findViewById(R.id.llDelete).performClick();
        // The delete button starts the confirm popup for a result; the test takes that intent and
        // launches the popup itself.
        Intent ask = shadowOf(player).getNextStartedActivityForResult().intent;
        Activity popup = AppHost.launch(ask);
        popup.findViewById(R.id.llYes).performClick();
        // Passes the popup's result code and data back to the player, which is how the player
        // learns that the answer was yes.
        shadowOf(player).receiveResult(ask, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        AppHost.idle(300);
        return popup;
    }

    @Test
    public void checkedLecturesAreDeletedTogether() throws Exception {
        CheckBox all = player.findViewById(R.id.cbAll);
        all.setChecked(true);
        player.findViewById(R.id.llSelectDownload).performClick();
        AppHost.idle(4000);
        // The all box is cleared first, leaving the two row clicks to check both rows for the bulk
        // delete.
        all.setChecked(false);
        row(0).findViewById(R.id.cbCheck).performClick();
        row(1).findViewById(R.id.cbCheck).performClick();
        player.findViewById(R.id.llSelectDelete).performClick();
        AppHost.idle(300);

        for (String id : new String[]{"L_H_MATH1_01", "L_H_MATH1_02"}) {
            Lecture lecture = lecture(id);
            assertEquals("N", lecture.getIsDownload());
            assertFalse(new File(DemoLibrary.getDownloadPath(player, lecture.getMobileUrl())).exists());
        }
    }

    @Test
    public void aDamagedEarlierFileIsFetchedAgain() throws Exception {
        // Puts a 3-byte file where the second lecture is stored; a download that kept an existing
        // file would stay at 3 bytes, while the assertion expects the full 139.
        File file = new File(DemoLibrary.getDownloadPath(player, lecture("L_H_MATH1_02").getMobileUrl()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        row(1).findViewById(R.id.llDownload).performClick();
        AppHost.idle(3000);

        assertEquals(139, file.length());
        assertEquals("Y", lecture("L_H_MATH1_02").getIsDownload());
    }

    @Test
    public void nothingDownloadsWithoutASelectionOrOffline() throws Exception {
        // With no box checked, the bulk download only shows the no-selection message.
        player.findViewById(R.id.llSelectDownload).performClick();
        AppHost.idle(300);
        // The visible texts are joined so the message is found even when it sits inside a longer
        // string.
        assertTrue(String.join("|", AppHost.visibleTexts(player)).contains("선택된 강의가 없습니다"));

        ConnectivityManager cm = (ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the row download must fail with
        // a toast, keep the panel hidden and leave the flag unset.
        shadowOf(cm).setActiveNetworkInfo(null);
        row(0).findViewById(R.id.llDownload).performClick();
        AppHost.idle(1000);
        assertTrue(AppHost.latestToast().startsWith("다운로드에 실패하였습니다."));
        assertEquals(View.GONE, player.findViewById(R.id.rlDownload).getVisibility());
        assertFalse("Y".equals(lecture("L_H_MATH1_01").getIsDownload()));
    }

    /** The list row at this position, as laid out on the screen. */
    private View row(int position) throws Exception {
        // Idles first so adapter updates posted by earlier clicks are applied before the layout
        // pass.
        AppHost.idle(100);
        // Without a measure and layout pass the ListView has no child views to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Children are indexed from the first visible row: with first visible 0, position 1 gives
        // child 1, and an off-screen position gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private Lecture lecture(String lectureId) {
        // Takes the first match for this lecture in C_H_MATH1; an empty result throws
        // IndexOutOfBoundsException.
        return AppDatabase.getDatabase(player).lectureDao().loadByLectureCourseList(lectureId, "C_H_MATH1").get(0);
    }

    /** lecture.php download_lecture requests the backend stored for this lecture. */
    private static int downloadEvents(String lectureId) throws Exception {
        File log = new File("target/stub-server/events.jsonl");
        int n = 0;
        // A log file that does not exist yet counts as zero events.
        if (log.isFile()) {
            for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
                // The id is matched with its quotes, so L_H_MATH1_01 does not also count a line
                // for L_H_MATH1_010.
                if (line.contains("\"kind\":\"download\"") && line.contains("\"" + lectureId + "\"")) {
                    n++;
                }
            }
        }
        return n;
    }

    /** From the app's start: the course tab (pager page 1), then a tap on the course opens the player. */
    private static Activity openPlayer(String courseId) throws Exception {
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Idling after the page change lets the course tab's fragment create its view.
        pager.setCurrentItem(1);
        AppHost.idle(500);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which is how
        // the course tab is found.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        ListView courses = tab.getView().findViewById(R.id.lvAllCourse);
        for (int p = 0; p < courses.getCount(); p++) {
            if (courseId.equals(((Course) courses.getAdapter().getItem(p)).getCourseId())) {
                // A paid course plays once the device registration (asked on the same tap) has come back.
                for (int tries = 0; tries < 2; tries++) {
                    // Each tap builds a fresh row view to click. If nothing starts within five
                    // seconds the tap is repeated once; after that the search goes on and ends in
                    // the error below.
                    courses.performItemClick(courses.getAdapter().getView(p, null, courses), p, p);
                    Intent next = AppHost.nextStarted(5000);
                    if (next != null) {
                        return AppHost.launch(next);
                    }
                }
            }
        }
        // Reached when the course is not in the list or two taps started nothing.
        throw new AssertionError("no player for " + courseId);
    }
}
