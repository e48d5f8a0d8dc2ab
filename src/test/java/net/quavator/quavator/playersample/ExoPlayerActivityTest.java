/*
 * Exercises ExoPlayerActivity as a user reaches it from MainActivity. setUp resets state, stores a
 * log-in, starts the app until MainActivity and keeps the Room database. playFirstCourse taps the
 * course tab and the first course and returns the intent the app starts. open builds the player
 * from that intent with a Robolectric controller, which lets tests run pause, stop and destroy
 * themselves. Assertions read the player's views and dialogs, static fields in Constants, the
 * PLAYER, learning-log and learning-time tables, and target/stub-server/events.jsonl. callBridge
 * calls the page's "APP" JavaScript interface by reflection, as the page's script would.
 */
package net.quavator.quavator.playersample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.view.IndexPopupActivity;
import net.quavator.quavator.view.MainActivity;
import net.quavator.quavator.view.MainCoursefragment;
import net.quavator.quavator.view.MainFreeCoursefragment;

/** The ExoPlayer lecture player, opened from the "my courses" tab (or the free-course page) as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerActivityTest {

    private MainActivity main;
    /**
     * The app's database, used to count and read the rows the player writes.
     */
    private AppDatabase db;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        db = AppDatabase.getDatabase(main);
    }

    @Test
    public void playsACourseListsItsLecturesAndShowsTheRefusedLicence() throws Exception {
        ExoPlayerActivity player = open(playFirstCourse()).get();
        AppHost.idle(3000);
        // Three seconds after opening, the latest alert dialog must be the player's "Play Error",
        // shown for the refused licence.
        assertEquals("Play Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ListView lectures = player.findViewById(R.id.lvLecture);
        // The course lists exactly two lectures.
        assertEquals(2, lectures.getAdapter().getCount());

        player.findViewById(R.id.btn_play_speed_up).performClick();
        // One tap on speed-up must make the speed label read 1.1x.
        assertEquals("1.1x", ((TextView) player.findViewById(R.id.tx_play_speed)).getText().toString());
        player.findViewById(R.id.ibLock).performClick();
        // Lock and repeat each switch to their _1 icon. iconOf compares the resource id the
        // drawable was created from.
        assertEquals(R.drawable.icon_movie_01_1, iconOf(player, R.id.ibLock));
        player.findViewById(R.id.ibRepeat).performClick();
        assertEquals(R.drawable.icon_movie_02_1, iconOf(player, R.id.ibRepeat));

        player.findViewById(R.id.llMore).performClick();
        // The more-menu dialog's middle button must start IndexPopupActivity, and that screen
        // lists three index entries.
        ShadowDialog.getLatestDialog().findViewById(R.id.llMidButton).performClick();
        Intent index = AppHost.nextStarted(2000);
        assertEquals(IndexPopupActivity.class.getName(), index.getComponent().getClassName());
        Activity indexPopup = AppHost.launch(index);
        assertEquals(3, ((ListView) indexPopup.findViewById(R.id.lvLectureIndex)).getAdapter().getCount());

        // Tapping row 1, the second lecture, must start a player whose path ends in
        // h_math1_02.mp4.ncg. It must also set the static Constants.Lecture_id to that lecture.
        lectures.performItemClick(lectures.getAdapter().getView(1, null, lectures), 1, 1);
        Intent next = AppHost.nextStarted(10000);
        assertTrue(next.getStringExtra("path").endsWith("/h_math1_02.mp4.ncg"));
        assertEquals("L_H_MATH1_02", Constants.Lecture_id);
    }

    @Test
    public void leavingThePlayerSavesAndReportsTheStudy() throws Exception {
        ActivityController<ExoPlayerActivity> player = open(playFirstCourse());
        // Rows are counted first so that the check below looks only at the one row this visit
        // adds.
        int before = db.playerDao().loadById("L_H_MATH1_01", "C_H_MATH1").size();
        AppHost.idle(1500);
        // The screen plays for 1.5 seconds before pause, so the stored play time must be at least
        // 1000 ms.
        player.pause();
        AppHost.idle(2000);

        // The day key is formatted as yyyy-MM-dd, the form both day queries below are given.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());
        List<PLAYER> rows = db.playerDao().loadById("L_H_MATH1_01", "C_H_MATH1");
        assertEquals(before + 1, rows.size());
        assertTrue(Double.parseDouble(rows.get(0).getPlayTime()) >= 1000);
        assertEquals(1, db.learningLogDao().loadByLectureCourseDay("L_H_MATH1_01", "C_H_MATH1", today).size());
        assertNotNull(db.learningTimeDao().loadDay(today));
        String events = new String(Files.readAllBytes(new File("target/stub-server/events.jsonl").toPath()), StandardCharsets.UTF_8);
        // A plain substring is matched, so the keys must appear in this order. play_ms must equal
        // the stored playTime as a quoted string.
        assertTrue(events.contains("\"lecture_id\":\"L_H_MATH1_01\",\"course_id\":\"C_H_MATH1\",\"play_ms\":\"" + rows.get(0).getPlayTime() + "\""));
    }

    @Test
    public void closingAfterARefusedStreamSavesTheStudyWithoutADuration() throws Exception {
        ActivityController<ExoPlayerActivity> player = open(playFirstCourse());
        int before = db.playerDao().loadById("L_H_MATH1_01", "C_H_MATH1").size();
        AppHost.idle(3000);
        // Back opens a confirm dialog, and its confirm button finishes the screen. The controller
        // then runs pause, stop and destroy by hand.
        player.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.finish_confirm_button).performClick();
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        AppHost.idle(2000);

        List<PLAYER> rows = db.playerDao().loadById("L_H_MATH1_01", "C_H_MATH1");
        assertEquals(before + 1, rows.size());
        // With the stream refused, no duration is known, so the row stores "0" and the event
        // carries duration_ms "0" right after play_ms.
        assertEquals("0", rows.get(0).getDurationTime());
        String events = new String(Files.readAllBytes(new File("target/stub-server/events.jsonl").toPath()), StandardCharsets.UTF_8);
        assertTrue(events.contains("\"play_ms\":\"" + rows.get(0).getPlayTime() + "\",\"duration_ms\":\"0\""));
    }

    @Test
    public void aLectureCheckMatchesWholeIdsOnly() throws Exception {
        // The intent is taken before the update, so the player reads the changed rows when it
        // opens.
        Intent intent = playFirstCourse();
        // the course's lectures stored with ids 1 and 11, as after earlier inserts and deletes
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE Lecture SET lectureid = ? WHERE lecture_id = ?", new Object[]{11, "L_H_MATH1_02"});
        ExoPlayerActivity player = open(intent).get();
        ListView lectures = player.findViewById(R.id.lvLecture);
        CheckBox eleven = checkBoxOf(lectures, 11);
        eleven.setChecked(true);
        CheckBox one = checkBoxOf(lectures, 1);
        // Checking 11 must not make 1 show as checked.
        assertFalse("lecture 1 shows checked when only 11 is", one.isChecked());
        one.setChecked(true);
        one.setChecked(false);
        // Checking and then unchecking 1 must remove only 1, leaving checkedIds exactly "11".
        assertEquals("11", player.checkedIds);
    }

    @Test
    public void freeLecturePageOpensTheQnaPageAndResumesASingleSection() throws Exception {
        // Stores a PLAYER row for course C_H_FREE holding 125000, the section the second player
        // must resume from.
        db.playerDao().insertAll(new PLAYER("125000", "525000", "", "100001", "", "C_H_FREE", "0:125", "", "N", "Y"));
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        // Index 2 of the tab strip is the free-course page, whose WebView carries the bridge.
        strip.getChildAt(2).performClick();
        AppHost.idle(300);
        // The three-argument call (page, file, course) starts the first player. The two-argument
        // call from that player's page starts the next player.
        callBridge(fragment(MainFreeCoursefragment.class).getView().findViewById(R.id.webview), "IFNavCallFreeActivity",
                "/FreeLecture/Lecture.aspx?id=1", "/course/Reading_Answer/Reading_AnswerOT.mp4.ncg", "C_H_FREE");
        ExoPlayerActivity player = open(AppHost.nextStarted(10000)).get();

        callBridge(player.findViewById(R.id.webview), "IFNavCallFreeActivity",
                "/course/Reading_Answer/Reading_AnswerOT.mp4.ncg", "C_H_FREE");
        ExoPlayerActivity next = open(AppHost.nextStarted(10000)).get();

        assertEquals(125000, Constants.LAST_PLAY_SECTION);
        // The next player's page must load ExoPlayerActivity.url with the SSO flag and this
        // APP_UUID appended.
        assertEquals(ExoPlayerActivity.url + "&SSO=true&APP_UUID=K100001-5f2c9a",
                shadowOf((WebView) next.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Calls a method of the page's "APP" bridge as the page's script would. */
    private static void callBridge(WebView webView, String name, String... args) throws Exception {
        // getMethod finds only public methods whose parameters are exactly args.length Strings, so
        // the name and argument count together choose the overload. setAccessible lets invoke work
        // when the bridge's class is not public. The 200 ms idle afterwards lets an activity the
        // call starts be recorded.
        Object bridge = shadowOf(webView).getJavascriptInterface("APP");
        assertNotNull(bridge);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        AppHost.idle(200);
    }

    private CheckBox checkBoxOf(ListView lectures, int lectureid) {
        for (int i = 0; i < lectures.getAdapter().getCount(); i++) {
            // Each row view is built fresh through getView with no recycled view, and rows are
            // matched by the item's numeric lectureid, not by position.
            View row = lectures.getAdapter().getView(i, null, lectures);
            if (((net.quavator.quavator.db.Lecture) lectures.getAdapter().getItem(i)).getLectureid() == lectureid) {
                return row.findViewById(R.id.cbCheck);
            }
        }
        throw new AssertionError("no lecture " + lectureid);
    }

    private static int iconOf(Activity activity, int id) {
        // Returns the resource id the ImageView's current drawable was created from.
        return shadowOf(((android.widget.ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the given type attached to main, or fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The course tab, then a tap on its first course; returns the player intent the app starts. */
    private Intent playFirstCourse() throws Exception {
        // Child 0 of the tabs view is the strip of tab views, and index 1 is the course tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        AppHost.idle(300);
        ListView all = fragment(MainCoursefragment.class).getView().findViewById(R.id.lvAllCourse);
        all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
        Intent intent = AppHost.nextStarted(10000);
        assertEquals(ExoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ActivityController<ExoPlayerActivity> open(Intent intent) {
        // setup runs create, start and resume, and visible attaches the window.
        return Robolectric.buildActivity(ExoPlayerActivity.class, intent).setup().visible();
    }
}
