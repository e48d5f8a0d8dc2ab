package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.Global;

/** view.IntentActivity: links into the app, the "mathbank" caller, its bridge; and a network loss. */
@RunWith(RobolectricTestRunner.class)
public class IntentActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only resets state: tests that need a member store the login themselves, and the mathbank
        // test goes through the splash screen without storing one.
        AppHost.freshStart();
    }

    private static String key() {
        return AppHost.app().pref.getValue("memberKey", "");
    }

    /** A page in the free-lecture tab follows a quavator:// link; the system hands it to the activity that takes it. */
    private static Activity followLinkFromAPage(MainActivity main, String link) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).view.performClick();
        // Tab 2 is the free-lecture page, found by its pager tag.
        int pager = main.findViewById(R.id.viewpager).getId();
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":2");
        WebView web = page.getView().findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not load the link itself; the app starts an
        // ACTION_VIEW intent instead.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent view = AppHost.nextStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Resolves the implicit intent to the manifest activity that takes the link, as the system
        // would.
        view.setClassName(main, main.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        return AppHost.launch(view);
    }

    /**
     * Calls every bridge method with this name and argument count by reflection, then waits 200 ms
     * for posted work.
     */
    private static void page(Activity screen, String method, String... args) throws Exception {
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("APP");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
            }
        }
        AppHost.idle(200);
    }

    @Test
    public void aStreamingLinkStartsThePlayerForThatLecture() throws Exception {
        AppHost.storeLogin("student1", "pass1234");
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        // The query carries the mobile path and the course, lecture and order ids; the player's
        // user id is checked against the stored member number.
        Activity link = followLinkFromAPage(main, "quavator://app?action=streaming&mobile_url=/course/h_math1/h_math1_02.mp4.ncg"
                + "&course_id=C100&lecture_id=L102&order_id=O55&user_id=999&free=0");

        assertTrue(link instanceof IntentActivity);
        // IntentActivity finishes itself once it has handed the link on.
        assertTrue(link.isFinishing());
        Intent player = AppHost.nextStarted(10000);
        assertEquals(ExoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getStringExtra("path").endsWith("/h_math1_02.mp4.ncg"));
        assertEquals(AppHost.app().pref.getValue("memberNumber", ""), Global.getInstance().mUserID);
        // The order id takes the form N7_<order id>|<course id>.
        assertEquals("N7_O55|C100", Global.getInstance().mOrderID);
        assertEquals("L102", Constants.Lecture_id);
        // The lecture id and the web-call flag are left in the static Constants.
        assertTrue(Constants.isWebPlayerCall);
    }

    @Test
    public void theMathbankCallerPlaysItsLectureWithItsPage() throws Exception {
        // The caller names itself with callApp "mathbank" and sends a page URL, a mobile path and
        // a course id, but no order id.
        Intent call = new Intent().putExtra("callApp", "mathbank").putExtra("url", "http://www.lecture-portal.example/Mathbank/View.aspx?no=4")
                .putExtra("mobile_url", "/mobile/course/m_math2/m_math2_01.mp4.ncg").putExtra("course_id", "C200");
        // Enters through SplashActivity, which passes the call on to IntentActivity.
        AppHost.launch(SplashActivity.class, call);
        Activity intentActivity = AppHost.launch(AppHost.nextStarted(10000));
        assertTrue(intentActivity instanceof IntentActivity);
        assertTrue(intentActivity.isFinishing());

        Intent next = AppHost.nextStarted(10000);
        assertTrue(next.getStringExtra("path").endsWith("/m_math2_01.mp4.ncg"));
        // With no order id, the part between "N7_" and the bar is empty: N7_|C200.
        assertEquals("N7_|C200", Global.getInstance().mOrderID);
        ExoPlayerActivity player = (ExoPlayerActivity) AppHost.launch(next);
        // The caller's page URL loads in the player's WebView, with SSO and the member key
        // appended.
        assertEquals("http://www.lecture-portal.example/Mathbank/View.aspx?no=4&SSO=true&APP_UUID=" + key(),
                shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void itsPageOpensAQuestionPlaysAFreeLectureAndClosesToTheMainScreen() throws Exception {
        AppHost.storeLogin("student1", "pass1234");
        AppHost.startAppUntil(MainActivity.class);
        Intent open = new Intent(AppHost.app(), IntentActivity.class)
                .putExtra("webview_url", "http://www.lecture-portal.example/App/MyClassRoom/MyQnA/MyQnAList.aspx").putExtra("title", "나의Q&A");
        IntentActivity screen = (IntentActivity) AppHost.launch(IntentActivity.class, open);
        WebView web = screen.findViewById(R.id.webview);
        // An absolute URL is kept as it is and gets only SSO and APP_UUID appended.
        assertEquals("http://www.lecture-portal.example/App/MyClassRoom/MyQnA/MyQnAList.aspx?SSO=true&APP_UUID=" + key(),
                shadowOf(web).getLastLoadedUrl());
        // The title extra is shown on the screen.
        assertTrue(AppHost.visibleTexts(screen).contains("나의Q&A"));

        page(screen, "IFNavCallActivity", "/Qna/QnaWrite.aspx", "qna_write", "Q&A", "purple");
        // IFNavCallActivity starts HomeIntentActivity for a result.
        Intent write = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(HomeIntentActivity.class.getName(), write.getComponent().getClassName());
        int reloads = shadowOf(web).getReloadInvocations();
        // A RESULT_OK answer of type qna_write reloads the page exactly once.
        shadowOf(screen).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("type", "qna_write"));
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        // IFNavCallFreeActivity takes a page path, a lecture path and a course id; the page path
        // becomes the player's https page under /App.
        page(screen, "IFNavCallFreeActivity", "/FreeLecture/View.aspx?no=1", "/course/h_math1/h_math1_01.mp4.ncg", "F100");
        assertTrue(AppHost.nextStarted(10000).getStringExtra("path").endsWith("/h_math1_01.mp4.ncg"));
        assertEquals("https://www.lecture-portal.example/App/FreeLecture/View.aspx?no=1", Constants.Player_Webview_Url);

        // IFCloseActivity starts MainActivity and finishes this screen.
        page(screen, "IFCloseActivity", "");
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(1000).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLinkLoadsTheSitePageItNamesButNoOtherSite() throws Exception {
        // The url parameter is encoded so that its own query survives inside the link's query.
        Intent own = new Intent(Intent.ACTION_VIEW, Uri.parse("quavator://app?url=" + Uri.encode("http://www.lecture-portal.example/App/Event/View.aspx?id=3")));
        own.setClass(AppHost.app(), IntentActivity.class);
        Activity screen = AppHost.launch(IntentActivity.class, own);
        AppHost.idle(200);
        assertEquals("http://www.lecture-portal.example/App/Event/View.aspx?id=3",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("quavator://app?url=" + Uri.encode("http://phish.example/App")));
        other.setClass(AppHost.app(), IntentActivity.class);
        screen = AppHost.launch(IntentActivity.class, other);
        AppHost.idle(200);
        String loaded = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        // For a host other than the lecture site, the screen still loads a lecture-site page and
        // never the URL it was given.
        assertTrue(loaded, loaded.startsWith("http://www.lecture-portal.example/") && !loaded.contains("phish"));
    }

    @Test
    public void aNetworkLossClosesTheWebScreens() throws Exception {
        AppHost.storeLogin("student1", "pass1234");
        MainActivity main = AppHost.startAppUntil(MainActivity.class);
        Activity link = followLinkFromAPage(main, "quavator://app?url=" + Uri.encode("http://www.lecture-portal.example/App/Event/View.aspx"));
        // A second kind of web screen is open at the same time, so both screens are checked.
        Activity notice = AppHost.launch(HomeIntentActivity.class, new Intent(main, HomeIntentActivity.class)
                .putExtra("webview_url", "http://www.school-app.example/App/Notice.aspx?id=1").putExtra("type", "notice"));
        assertFalse(link.isFinishing() || notice.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and sending CONNECTIVITY_ACTION simulates the loss; both web
        // screens finish, while MainActivity stays open.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.idle(200);

        assertTrue(link.isFinishing());
        assertTrue(notice.isFinishing());
        assertFalse(main.isFinishing());
    }
}
