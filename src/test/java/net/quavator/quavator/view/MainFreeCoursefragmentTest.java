/*
 * Robolectric tests of the free-lecture tab, the ViewPager page at position 2. setUp resets the
 * app, stores a log-in, starts MainActivity and empties the start-for-result queue that startup
 * filled. It then selects the third tab and keeps the page's fragment and WebView. The page helper
 * plays the page's script by calling methods on the object registered as "APP". Tests check the
 * URL the page loaded, the intents the bridge starts, the static state left in Global and
 * Constants, and the visibility of the loading view.
 */
package net.quavator.quavator.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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

import java.lang.reflect.Method;

import net.quavator.quavator.AppHost;
import net.quavator.quavator.R;
import net.quavator.quavator.model.Constants;
import net.quavator.quavator.playersample.ExoPlayerActivity;
import net.quavator.quavator.playersample.Global;

/** Tab 2, free lectures: its page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class MainFreeCoursefragmentTest {

    /**
     * Set in setUp for each test and read by both tests and the helpers.
     */
    private MainActivity main;
    private Fragment page;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        AppHost.freshStart();
        AppHost.storeLogin("student1", "pass1234");
        main = AppHost.startAppUntil(MainActivity.class);
        // Each call removes one recorded intent, so the empty loop drains the queue. Without it,
        // the second test's first read could return an intent opened during startup instead of the
        // one the bridge opened.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the start itself opened
        }
        TabLayout tabs = main.findViewById(R.id.tabs);
        tabs.getTabAt(2).view.performClick();
        int pager = main.findViewById(R.id.viewpager).getId();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 2 finds the free-lecture page; a missing page gives null and the next line
        // throws.
        page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":2");
        web = page.getView().findViewById(R.id.webview);
    }

    /** Calls a bridge method as the page's script does. */
    private void page(String method, String... args) throws Exception {
        // Returns the object the fragment passed to addJavascriptInterface under the name the
        // page's script uses.
        Object bridge = shadowOf(web).getJavascriptInterface("APP");
        // Methods are matched by name and argument count only; if none matches, nothing is called
        // and no error is raised.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // Lets the helper reach bridge methods that are not public.
                m.setAccessible(true);
                // The cast spreads the strings as separate arguments instead of passing the array
                // as a single argument.
                m.invoke(bridge, (Object[]) args);
            }
        }
        // Gives work the bridge hands to the main thread time to run before the caller asserts.
        AppHost.idle(200);
    }

    /**
     * The member key stored at log-in, or "" if none; every SSO URL below ends with it as
     * APP_UUID.
     */
    private String key() {
        return AppHost.app().pref.getValue("memberKey", "");
    }

    @Test
    public void aFreeLecturePlaysWithItsPageInThePlayerAndTheLicenceIsRefused() throws Exception {
        assertEquals("https://www.lecture-site.example/App/FreeLecture/FreeCourseList.aspx?FREECOURSE_CATEGORY_CODE=BF01"
                + "&SSO=true&APP_UUID=" + key(), shadowOf(web).getLastLoadedUrl());

        // Arguments are the lecture page path, the media path and the course id, as the page
        // passes them.
        page("IFNavCallFreeActivity", "/FreeLecture/FreeLectureView.aspx?COURSE_ID=F100", "/course/h_math1/h_math1_01.mp4.ncg", "F100");
        Intent next = AppHost.nextStarted(10000);
        assertEquals(ExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("path").endsWith("/h_math1_01.mp4.ncg"));
        // The order id is the course id behind a fixed prefix; the section counter starts at 0 for
        // a free lecture.
        assertEquals("N7_|F100", Global.getInstance().mOrderID);
        assertEquals(0, Constants.LAST_PLAY_SECTION);

        ExoPlayerActivity player = (ExoPlayerActivity) AppHost.launch(next);
        // The player loads the relative page path under the site, with the same SSO flag and key
        // the tab used.
        assertEquals("https://www.lecture-site.example/App/FreeLecture/FreeLectureView.aspx?COURSE_ID=F100&SSO=true&APP_UUID=" + key(),
                shadowOf((WebView) player.findViewById(R.id.webview)).getLastLoadedUrl());
        // Four seconds lets the licence check finish; its refusal is shown as an alert titled
        // "Play Error".
        AppHost.idle(4000);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Play Error", shadowOf(refused).getTitle().toString());
    }

    @Test
    public void onlyAQuestionIsOpenedForAResultAndTheLoadingViewFollowsThePage() throws Exception {
        // Request code -1 is what a plain startActivity passes, so this page is opened without
        // waiting for a result.
        page("IFNavCallActivity", "/Event/Notice.aspx", "event", "이벤트", "white");
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(-1, forResult.requestCode);
        assertEquals("event", forResult.intent.getStringExtra("type"));

        // The qna_write type is opened with request code 55 and the relative path passed unchanged
        // as webview_url.
        page("IFNavCallActivity", "/Qna/QnaWrite.aspx", "qna_write", "Q&A", "purple");
        forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(55, forResult.requestCode);
        assertEquals("/Qna/QnaWrite.aspx", forResult.intent.getStringExtra("webview_url"));

        // Opening the loading view hides the WebView and closing it swaps them back, so the two
        // are never shown together.
        page("IFNavLoadingOpen", "");
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.llLoading).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        page("IFNavLoadingClose", "");
        assertEquals(View.GONE, page.getView().findViewById(R.id.llLoading).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
