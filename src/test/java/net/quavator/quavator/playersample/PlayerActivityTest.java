/*
 * Runs the player flows with the stored setting isMediaPlayer set to "true", so course taps lead
 * to PlayerActivity instead of the ExoPlayer screen. The course test checks the intent's path,
 * then fetches that URL itself to see the licence refusal and the player's own error dialog. The
 * free-lecture test resumes from a stored PLAYER row through the page's "APP" bridge. tab,
 * fragment and callBridge are the shared helpers: tab switches pages, fragment finds the fragment
 * a tab shows, and callBridge invokes a bridge method by reflection.
 */
package net.quavator.quavator.playersample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.db.AppDatabase;
import net.quavator.quavator.db.PLAYER;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.view.MainActivity;
import net.quavator.quavator.view.MainCoursefragment;
import net.quavator.quavator.view.MainFreeCoursefragment;

/** The MediaPlayer lecture player, which the app opens when the setting isMediaPlayer is on. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        // The setting is stored before startAppUntil, so it is already in place when the app first
        // runs.
        AppHost.app().pref.put("isMediaPlayer", "true");
        main = AppHost.startAppUntil(MainActivity.class);
    }

    @Test
    public void playsACourseInTheMediaPlayerAndListsItsLectures() throws Exception {
        tab(1);
        ListView all = fragment(MainCoursefragment.class).getView().findViewById(R.id.lvAllCourse);
        all.performItemClick(all.getAdapter().getView(0, null, all), 0, 0);
        Intent intent = AppHost.nextStarted(10000);

        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("path").matches("http://127\\.0\\.0\\.1:\\d+/\\w+/h_math1_01\\.mp4\\.ncg"));
        PlayerActivity player = (PlayerActivity) AppHost.launch(intent);
        assertEquals(2, ((ListView) player.findViewById(R.id.lvLecture)).getAdapter().getCount());

        // A device's MediaPlayer asks the DRM layer's local server for the stream (Robolectric's fetches nothing):
        // the licence is refused and the player shows its own error.
        java.net.HttpURLConnection stream = (java.net.HttpURLConnection) new java.net.URL(intent.getStringExtra("path")).openConnection();
        assertEquals(403, stream.getResponseCode());
        // Then polls for up to 5 seconds for an alert whose message contains "ERROR CODE : [403]".
        assertTrue(AppHost.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("ERROR CODE : [403]"), 5000));
    }

    @Test
    public void freeLecturePageOpensTheQnaPageAndResumesASingleSection() throws Exception {
        // Stores a PLAYER row for C_H_FREE holding 125000, the section the second player must
        // resume from.
        AppDatabase.getDatabase(main).playerDao()
                .insertAll(new PLAYER("125000", "525000", "", "100001", "", "C_H_FREE", "0:125", "", "N", "Y"));
        tab(2);
        callBridge(fragment(MainFreeCoursefragment.class).getView().findViewById(R.id.webview), "IFNavCallFreeActivity",
                "/FreeLecture/Lecture.aspx?id=1", "/course/Reading_Answer/Reading_AnswerOT.mp4.ncg", "C_H_FREE");
        PlayerActivity player = (PlayerActivity) AppHost.launch(AppHost.nextStarted(10000));

        // The two-argument call made from the player's own page starts the next player.
        callBridge(player.findViewById(R.id.webview), "IFNavCallFreeActivity",
                "/course/Reading_Answer/Reading_AnswerOT.mp4.ncg", "C_H_FREE");
        PlayerActivity next = (PlayerActivity) AppHost.launch(AppHost.nextStarted(10000));

        assertEquals(125000, Constants.LAST_PLAY_SECTION);
        // The next player's page must load PlayerActivity.url with the SSO flag and this APP_UUID
        // appended.
        assertEquals(PlayerActivity.url + "&SSO=true&APP_UUID=K100001-5f2c9a",
                shadowOf((WebView) next.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** Calls a method of the page's "APP" bridge as the page's script would. */
    private static void callBridge(WebView webView, String name, String... args) throws Exception {
        // The parameter list is args.length Strings, so the name and argument count select the
        // method. setAccessible allows invoke on a non-public class, and the 200 ms idle lets a
        // started activity be recorded.
        Object bridge = shadowOf(webView).getJavascriptInterface("APP");
        assertNotNull(bridge);
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method method = bridge.getClass().getMethod(name, types);
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        AppHost.idle(200);
    }

    private void tab(int position) throws Exception {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(position).performClick();
        AppHost.idle(300);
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
}
