/*
 * Robolectric tests of the Q&A tab, the ViewPager page at position 3. Unlike the other tab tests,
 * they cast the registered "APP" interface to WebBridge and call it directly instead of by
 * reflection. setUp resets the app, logs in, drains the start-for-result queue from startup and
 * selects the tab. The tests follow a question being written from opening to the board's reload.
 * They then follow a video answer to the player and its licence refusal. The last one checks
 * saving a log-in, the loading view, the OS-version reply to the page and the SSO browser launch.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.webview.WebBridge;

/** Tab 3, the Q&A board: its page and what the page asks of the app through webview.WebBridge. */
@RunWith(RobolectricTestRunner.class)
public class MainQnAfragmentTest {

    private MainActivity main;
    private Fragment page;
    private WebView web;
    /**
     * Typed access to the page's bridge; the cast in setUp throws if the registered object is not
     * a WebBridge.
     */
    private WebBridge bridge;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        // Empties startup's recorded for-result starts so the first read in a test is the bridge's
        // own.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the start itself opened
        }
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(3).view.performClick();
        int pager = main.findViewById(R.id.viewpager).getId();
        page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":3");
        web = page.getView().findViewById(R.id.webview);
        bridge = (WebBridge) shadowOf(web).getJavascriptInterface("APP");
    }

    private String key() {
        return AppHost.app().pref.getValue("memberKey", "");
    }

    @Test
    public void writingAQuestionOpensTheWriteScreenAndItsCloseReloadsTheBoard() throws Exception {
        // Guards the URL checks: an empty key would still match them, since they append key() as
        // it stands.
        assertTrue(key().length() > 0);
        assertEquals("https://www.lecture-site.example/service/app/LectureApp/api/qna.php?type=H&APP_UUID=" + key(),
                shadowOf(web).getLastLoadedUrl());

        // Arguments are the relative page path, the screen type, its title and a colour name.
        bridge.IFNavCallActivity("/Qna/QnaWrite.aspx", "qna_write", "Q&A 작성", "purple");
        AppHost.idle(200);
        // The write screen is started for a result with request code 55; MainActivity's result
        // handling is reached through it below.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(55, started.requestCode);
        assertEquals(HomeIntentActivity.class.getName(), started.intent.getComponent().getClassName());

        HomeIntentActivity write = (HomeIntentActivity) AppHost.launch(started.intent);
        // The relative path is resolved against the app's site and placed unencoded in the url
        // parameter of an SSO entry URL.
        assertEquals("https://www.school-app.example/App?SSO=true&APP_UUID=" + key()
                        + "&url=https://www.school-app.example/App/Qna/QnaWrite.aspx",
                shadowOf((WebView) write.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(write).contains("Q&A 작성"));
        assertEquals(View.VISIBLE, write.findViewById(R.id.ibWrite).getVisibility());

        // The back button finishes the write screen with RESULT_OK and a result whose type is
        // qna_write.
        write.findViewById(R.id.ibBack).performClick();
        assertTrue(write.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        Intent result = shadowOf(write).getResultIntent();
        assertEquals("qna_write", result.getStringExtra("type"));

        // The reload count is read first so the check below measures only what the result causes.
        int reloads = shadowOf(web).getReloadInvocations();
        // Delivering the result to MainActivity reloads the board exactly once and shows its
        // loading view until the page closes it.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.llLoading).getVisibility());
    }

    @Test
    public void aVideoAnswerOpensThePlayerWhichTheLicenceGateRefuses() throws Exception {
        // The bridge receives the media URL percent-encoded, as the page sends it.
        bridge.IFNavMovieAnswerOpen(Uri.encode("http://drm-cdn.example/mobile/course/h_math1/h_math1_02.mp4.ncg"));
        Intent next = AppHost.nextStarted(10000);

        assertEquals(ExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").startsWith("http://127.0.0.1:"));
        assertTrue(next.getStringExtra("path").endsWith("/h_math1_02.mp4.ncg"));
        // The bridge sets all three static flags before the player starts.
        assertTrue(Constants.isQnaAnswer && Constants.isStreaming && Constants.isFreeLecture);

        AppHost.launch(next);
        // Four seconds lets the licence check finish and raise its "Play Error" alert.
        AppHost.idle(4000);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Play Error", shadowOf(refused).getTitle().toString());
    }

    @Test
    public void thePageSavesALogInOpensTheBrowserShowsLoadingAndAsksTheOsVersion() throws Exception {
        // The log-in is written to the memberId and memberPw preferences.
        bridge.IFNavSaveuser("student2", "pass5678");
        bridge.IFNavLoadingOpen("");
        // One idle lets the work from both calls above run.
        AppHost.idle(200);
        assertEquals("student2", AppHost.app().pref.getValue("memberId", ""));
        assertEquals("pass5678", AppHost.app().pref.getValue("memberPw", ""));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.llLoading).getVisibility());

        bridge.IFNavLoadingClose("");
        // The bridge answers by loading a javascript: URL that calls the page's function with the
        // OS release and echoes "qna" back. That lets the page match the answer to its request.
        bridge.IFNavDeviceOsVersion("qna");
        // The target has its own query string; the url parameter must decode back to it whole, so
        // its ? and & are encoded.
        bridge.IFNavOpenBrowserSSO("http://www.edu-site.example/App/Qna/List.aspx?page=2&sort=new");
        AppHost.idle(200);
        assertEquals(View.GONE, page.getView().findViewById(R.id.llLoading).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("javascript:IFNavDeviceOsVersion('" + Build.VERSION.RELEASE + "','qna')",
                shadowOf(web).getLastLoadedUrl());

        Intent browser = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        Uri sso = browser.getData();
        // The SSO URL uses the target's own host, as the notice test also shows for its site.
        assertEquals("www.edu-site.example", sso.getHost());
        assertEquals("true", sso.getQueryParameter("SSO"));
        assertEquals(key(), sso.getQueryParameter("APP_UUID"));
        assertEquals("http://www.edu-site.example/App/Qna/List.aspx?page=2&sort=new", sso.getQueryParameter("url"));
    }
}
